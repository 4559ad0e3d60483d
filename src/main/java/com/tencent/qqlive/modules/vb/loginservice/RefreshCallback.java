package com.tencent.qqlive.modules.vb.loginservice;

/**
 * Events of one refresh request, each with the request id the caller got back.
 */
public interface RefreshCallback {
    void onRefreshStart(long requestId, int type);

    void onRefreshSucceeded(long requestId, int type, IVBLoginBaseAccountInfo accountInfo);

    void onRefreshError(long requestId, int type, int errorCode, String errorMsg);
}
