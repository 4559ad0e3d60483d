// Stand-in for the WeChat OpenSDK's QR-code sign-in (com.tencent.mm.opensdk, not served).
package com.tencent.mm.opensdk.diffdev;

public interface IDiffDevOAuth {
    boolean auth(String appId, String scope, String nonceStr, String timeStamp, String signature, OAuthListener listener);

    boolean stopAuth();
}
