package com.tencent.qqlive.modules.vb.loginservice;

/**
 * Receives provider results. LoginServiceRegistry sets it on each provider it registers, and every
 * callback carries the login type and request id.
 */
interface LoginEventListener {

    void onTaskResult(int loginType, int requestId, int code, String message);

    void onTaskError(int loginType, int requestId, int code, String message);

    void onPollState(int loginType, int requestId);

    void onPollError(int loginType, int requestId);

    void onQrCodeReceived(int loginType, int requestId, String message, byte[] data, long time);

    void onCancelled(int loginType, int requestId);

    void onLoginCancelled(int loginType, int requestId);

    void onLoginFailed(int loginType, int requestId);

    void onLoginSucceeded(int loginType, int requestId, int code, String message, VBLoginAccountInfo accountInfo);

    void onRefreshed(int loginType, int requestId, int code, String message, VBLoginAccountInfo accountInfo);
}
