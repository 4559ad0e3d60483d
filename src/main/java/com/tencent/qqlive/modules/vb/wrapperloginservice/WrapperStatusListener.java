package com.tencent.qqlive.modules.vb.wrapperloginservice;

import com.tencent.qqlive.modules.vb.loginservice.IVBLoginBaseAccountInfo;

/**
 * Verify and login outcomes, each tagged with the invokeId of the request that produced them.
 */
public interface WrapperStatusListener {
    void onRefreshStart(long invokeId, int errorCode, boolean fromServer);

    void onRefreshSuccess(long invokeId, int errorCode, boolean loginTypeChange, IVBLoginBaseAccountInfo account);

    void onRefreshFailure(long invokeId, int errorCode, boolean isLoggedIn, int loginErrorCode, String loginErrorMsg);

}
