package com.tencent.qqlive.modules.vb.loginservice;

/**
 * Receives provider results. LoginServiceRegistry sets it on each provider it registers, and every
 * callback carries the login type and invoke id.
 */
interface LoginEventListener {

    void onLogoutFinish(int loginType, int invokeId, int code, String message);

    void onTokenFinish(int loginType, int invokeId, int code, String message);

    void onTokenCancel(int loginType, int invokeId);

    void onQrCodeScanned(int loginType, int invokeId);

    void onQrCodeReceived(int loginType, int invokeId, String path, byte[] data, long expireTime);

    void onRefreshStart(int loginType, int invokeId);

    void onTokenStart(int loginType, int invokeId);

    void onLogoutStart(int loginType, int invokeId);

    void onRefreshFinish(int loginType, int invokeId, int code, String message, VBLoginAccountInfo accountInfo);

    void onLoginFinish(int loginType, int invokeId, int code, String message, VBLoginAccountInfo accountInfo);
}
