package com.tencent.qqlive.modules.vb.pb.api;

import com.squareup.wire.Message;

/**
 * R is the response message and T the request that produced it. taskId links the callback to its
 * request.
 */
public interface ResponseCallback<R extends Message, T extends Message> {

    void onSuccess(int taskId, R response, T request);

    void onFailure(int taskId, final int errorCode, R response, T request, Throwable cause);
}
