// Stand-in for the WeChat OpenSDK's QR-code sign-in (com.tencent.mm.opensdk, not served), a
// sign-in service stand-in: no QR code is fetched and no phone scans it. auth hands the listener,
// on the main thread, an empty QR picture, the scan, and the grant code of WXApiStandIn (or its
// cancel or error answer); stopAuth ends a session whose answer has not been handed yet.
package com.tencent.mm.opensdk.diffdev;

import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.WXApiStandIn;

public final class DiffDevOAuthFactory {
    private DiffDevOAuthFactory() {
    }

    public static IDiffDevOAuth getDiffDevOAuth() {
        return new IDiffDevOAuth() {
            private final Handler handler = new Handler(Looper.getMainLooper());

            @Override
            public boolean auth(String appId, String scope, String nonceStr, String timeStamp, String signature, OAuthListener listener) {
                int answer = WXApiStandIn.answer;
                handler.post(() -> {
                    listener.onAuthGotQrcode("", new byte[0]);
                    if (answer == BaseResp.ErrCode.ERR_OK) {
                        listener.onQrcodeScanned();
                        listener.onAuthFinish(OAuthErrCode.WechatAuth_Err_OK, WXApiStandIn.GRANT_CODE);
                    } else if (answer == BaseResp.ErrCode.ERR_USER_CANCEL) {
                        listener.onAuthFinish(OAuthErrCode.WechatAuth_Err_Cancel, null);
                    } else {
                        listener.onAuthFinish(OAuthErrCode.WechatAuth_Err_NormalErr, null);
                    }
                });
                return true;
            }

            @Override
            public boolean stopAuth() {
                handler.removeCallbacksAndMessages(null);
                return true;
            }
        };
    }
}
