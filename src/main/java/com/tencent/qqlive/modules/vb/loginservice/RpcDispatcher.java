/*
 * Static holder that routes protobuf requests to one client. setRpcClient must run before any send
 * or cancel, because the client is used unchecked. sendRequest returns the client's request id,
 * which the callbacks later carry.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import com.squareup.wire.Message;

class RpcDispatcher {

    private static IVBLoginPBRequest client;

    public static void cancelRequest(int requestId) {
        client.cancel(requestId);
    }

    public static <R extends Message, T extends Message> int sendRequest(final R request
            , final IVBLoginPBCallback<R, T> callback) {
        return client.sendRequest(request, callback);
    }

    public static void setRpcClient(IVBLoginPBRequest pbRequest) {
        client = pbRequest;
    }
}
