package com.tencent.qqlive.modules.vb.loginservice;

/**
 * What a QQ login hands back: the access token of a client-side login or the auth code of a
 * server-side one, with the open id and the token's lifetime in seconds.
 */
class QQTokenData {
    private final String accessToken;
    private final String authCode;
    private final String openId;
    private final long expireIn;

    QQTokenData(String accessToken, String authCode, String openId, long expireIn) {
        this.accessToken = accessToken;
        this.authCode = authCode;
        this.openId = openId;
        this.expireIn = expireIn;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getOpenId() {
        return openId;
    }

    public long getExpireIn() {
        return expireIn;
    }
}
