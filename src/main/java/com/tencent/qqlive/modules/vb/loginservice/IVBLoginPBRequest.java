/*
 * Sends Wire protobuf requests that report through IVBLoginPBCallback; sendRequest returns an int,
 * and cancel takes an int sequence id.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import com.squareup.wire.Message;

/**
 * 网络请求
 */
public interface IVBLoginPBRequest {
    <R extends Message, T extends Message> int sendRequest(R request, IVBLoginPBCallback<R, T> pbCallback);

    void cancel(int seqId);
}
