// Stand-in for the WeChat OpenSDK's QR-code sign-in result codes (com.tencent.mm.opensdk, not served).
package com.tencent.mm.opensdk.diffdev;

public enum OAuthErrCode {
    WechatAuth_Err_OK,
    WechatAuth_Err_NormalErr,
    WechatAuth_Err_NetworkErr,
    WechatAuth_Err_JsonDecodeErr,
    WechatAuth_Err_Cancel,
    WechatAuth_Err_Timeout,
    WechatAuth_Err_Auth_Stopped
}
