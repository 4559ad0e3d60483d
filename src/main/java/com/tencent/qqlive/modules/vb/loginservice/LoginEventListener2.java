/*
 * Callback for login outcomes: success with account info, logout, or an error code and message,
 * each tagged with a request id and login type.
 */
package com.tencent.qqlive.modules.vb.loginservice;

public interface LoginEventListener2 {
    void onLoginSuccess(long requestId, int loginType, IVBLoginBaseAccountInfo dataObj);

    void onLogout(long requestId, int loginType);

    void onLoginError(long requestId, int loginType, int errCode, String errMsg);
}
