/*
 * Adds per-request tracing to a request task. The constructor builds a trace listener through the
 * subclass's createTraceInfo and rejects null. validate stops cancelled requests, falls back to
 * the configured base URL when none is resolved, and records the final URL on the trace.
 */
package com.tencent.iwan.network.task;

import android.text.TextUtils;

import com.tencent.iwan.network.NetworkSettings;
import com.tencent.iwan.network.api.RequestData;
import com.tencent.iwan.network.api.RequestSnapshot;
import com.tencent.iwan.network.api.RequestTask;
import com.tencent.iwan.network.exception.ServerException;
import com.tencent.iwan.network.trace.NetEventListener;

public abstract class TracedRequestTask<R, T> extends RequestTask<R, T> {

    protected NetEventListener traceInfo;

    public TracedRequestTask(RequestSnapshot<R, T> requestData) {
        super(requestData);
        // This runs inside the TracedRequestTask constructor, so a subclass override executes
        // before that subclass's own fields are initialised.
        this.traceInfo = createTraceInfo(requestData);
        if (this.traceInfo == null) {
            throw new IllegalArgumentException("TraceInfo must not be null");
        }
    }

    @Override
    protected void validate(RequestData<R> requestData) throws ServerException {
        if (cancelled) {
            throw new ServerException(-801, "HttpRequest has canceled");
        }
        // An empty or null resolved URL is replaced, so later URL parsing always starts from at
        // least the base URL.
        if (TextUtils.isEmpty(requestData.getResolvedUrl())) {
            requestData.setResolvedUrl(NetworkSettings.getBaseUrl());
        }
        traceInfo.setExtraInfo(requestData.getResolvedUrl());
    }

    protected abstract NetEventListener createTraceInfo(RequestData<R> requestData);

}
