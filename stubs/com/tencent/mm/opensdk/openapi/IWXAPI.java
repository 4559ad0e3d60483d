// Stand-in for the WeChat OpenSDK's API object (com.tencent.mm.opensdk, not served): the calls the
// app makes on it. WXAPIFactory hands out the stand-in WXApiStandIn.
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    int getWXAppSupportAPI();

    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
