package com.tencent.qqlive.modules.vb.wrapperloginservice;

/**
 * Logout events, each tied to the invokeId of its logout request.
 */
public interface WrapperAuthListener {
    void onLogoutSuccess(long invokeId, int loginType, boolean isMainAccount);

    void onLogoutStart(long invokeId, int loginType, boolean isMainAccount);

    void onLogoutFailure(long invokeId, int loginType, boolean isMainAccount, int errorCode, String errorMsg);

}
