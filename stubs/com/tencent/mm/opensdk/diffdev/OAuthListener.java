// Stand-in for the WeChat OpenSDK's QR-code sign-in listener (com.tencent.mm.opensdk, not served).
package com.tencent.mm.opensdk.diffdev;

public interface OAuthListener {
    void onAuthGotQrcode(String path, byte[] qrPic);

    void onQrcodeScanned();

    void onAuthFinish(OAuthErrCode errCode, String authCode);
}
