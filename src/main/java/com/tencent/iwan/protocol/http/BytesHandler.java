/*
 * Returns a response body as raw bytes, unchanged, and calls the listener with it on the thread
 * running handleResponse. prepareRequest tags the trace with the request id and marks the start,
 * and handleResponse records unpack and end times around the body check.
 */
package com.tencent.iwan.protocol.http;

import com.tencent.iwan.network.api.ContentType;
import com.tencent.iwan.network.api.RequestData;
import com.tencent.iwan.network.api.RequestSnapshot;
import com.tencent.iwan.network.api.Response;
import com.tencent.iwan.network.exception.ClientException;
import com.tencent.iwan.network.exception.ServerException;
import com.tencent.iwan.network.task.AbsOkHttpTask;
import com.tencent.iwan.network.trace.NetEventListener;

public class BytesHandler extends AbsOkHttpTask<Object, byte[]> {
    public BytesHandler(RequestSnapshot<Object, byte[]> request) {
        super(request);
    }

    private final void passThrough(Response<byte[]> response) {
        response.setParsed(response.getBody());
    }

    @Override
    protected void prepareRequest(RequestData<Object> request) {
        traceInfo.setCallTag(request.getRequestId() + "");
        traceInfo.requestTaskStart(System.currentTimeMillis());
    }

    @Override
    protected void handleResponse(RequestSnapshot<Object, byte[]> request, Response<byte[]> response) throws ServerException, ClientException {
        traceInfo.unpackageBodyStart(System.currentTimeMillis());
        // For JSON_STREAM requests the body is neither checked nor set as the parsed value here.
        if (request.getContentType() != ContentType.JSON_STREAM) {
            if ((response.getBody() != null) && !(response.getBody().length == 0)) {
                passThrough(response);
            } else {
                // A null or zero-length body fails with -840 before the cancel check is reached.
                throw new ClientException(-840, "HttpResponse byte[] is null");
            }
        }
        traceInfo.unpackageBodyEnd(System.currentTimeMillis());
        // Cancellation is checked only after unpacking, so a cancelled request still passes the
        // body check but ends with -801 instead of reaching the listener.
        if (cancelled) {
            throw new ServerException(-801, "HttpRequest has canceled");
        }
        traceInfo.requestTaskEnd(System.currentTimeMillis());
        if (request.getListener() != null) {
            request.getListener().onSuccess(request, response);
        }
    }

    @Override
    protected NetEventListener createTraceInfo(RequestData<Object> request) {
        return new TaggedRequest("" + request.getRequestId(), request.getResolvedUrl());
    }

}
