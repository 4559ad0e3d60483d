package com.tencent.qqlive.modules.vb.loginservice;

/**
 * Events of one logout request, each with the request id the caller got back.
 */
public interface LogoutCallback {
    void onLogoutStart(long requestId, int type);

    void onLogoutCompleted(long requestId, int type);

    void onLogoutError(long requestId, int type, int errorCode, String errorMsg);
}
