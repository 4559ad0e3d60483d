package com.tencent.qqlive.modules.vb.wrapperloginservice;

import com.tencent.qqlive.modules.vb.loginservice.IVBLoginBaseAccountInfo;

/**
 * Refresh events, each tagged with the invokeId of the refresh request that produced them.
 */
public interface WrapperStatusListener {
    void onRefreshStart(long invokeId, int loginType, boolean isMainAccount);

    void onRefreshSuccess(long invokeId, int loginType, boolean isMainAccount, IVBLoginBaseAccountInfo account);

    void onRefreshFailure(long invokeId, int loginType, boolean isMainAccount, int errorCode, String errorMsg);

}
