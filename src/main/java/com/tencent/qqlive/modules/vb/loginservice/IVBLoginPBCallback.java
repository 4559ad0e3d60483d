/*
 * Result callback for one Wire protobuf request, reporting success with the sequence number,
 * request and response, or failure with an error type and throwable as well.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import com.squareup.wire.Message;

/**
 * PB 网络请求的回调
 */
public interface IVBLoginPBCallback<R extends Message, T extends Message> {
    void onSuccess(int seqNo, R request, T response);

    void onFailure(int seqNo, int errType, R request, T response, Throwable throwable);
}
