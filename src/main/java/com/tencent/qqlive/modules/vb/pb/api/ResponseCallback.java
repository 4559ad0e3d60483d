package com.tencent.qqlive.modules.vb.pb.api;

import com.squareup.wire.Message;

/**
 * R is the request message and T the response it produced. taskId links the callback to its
 * request.
 */
public interface ResponseCallback<R extends Message, T extends Message> {

    void onSuccess(int taskId, R request, T response);

    void onFailure(int taskId, final int errorCode, R request, T response, Throwable cause);
}
