/*
 * Handles the result of the open id report request. On success it writes a per-account flag to
 * key-value storage, so OpenIdReporter skips that account later; on error it defers to the
 * listener's default error handling.
 */
package com.tencent.iwan.config;

import com.tencent.iwan.network.api.RequestData;
import com.tencent.iwan.network.api.Response;
import com.tencent.iwan.network.api.RequestListener;
import com.tencent.iwan.kv.KeyValue;
import com.tencent.qqlive.modules.vb.loginservice.IVBLoginBaseAccountInfo;

public final class OpenIdReportCallback implements RequestListener<Object, String> {

    final IVBLoginBaseAccountInfo accountInfo;

    OpenIdReportCallback(IVBLoginBaseAccountInfo accountInfo) {
        this.accountInfo = accountInfo;
    }

    @Override
    public void onError(int errorCode, RequestData<Object> request, Response<String> response, Throwable throwable) {
        RequestListener.Defaults.handleError(this, errorCode, request, response, throwable);
    }

    @Override
    public void onSuccess(RequestData<Object> request, Response<String> response) {
        // The key is the prefix plus the account's video user id, matching the check at the start
        // of reportOpenId.
        KeyValue.putBoolean("OPEN_ID_REPORT_KV" + accountInfo.getVideoUserId(), true);
    }
}
