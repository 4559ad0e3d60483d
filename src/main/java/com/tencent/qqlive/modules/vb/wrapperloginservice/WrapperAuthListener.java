package com.tencent.qqlive.modules.vb.wrapperloginservice;

/**
 * Auth results, each tied to the invokeId of its request.
 */
public interface WrapperAuthListener {
    void onLogoutSuccess(long invokeId, int errorCode, boolean newUser);

    void onLogoutStart(long invokeId, int errorCode, boolean isAuthTokenExist);

    void onLogoutFailure(long invokeId, int errorCode, boolean isAuthTokenExist, int subErrorCode, String processType);

}
