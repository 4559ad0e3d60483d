/*
 * Public entry point for PB requests: it rejects a null request, builds a PbPackageImpl codec for
 * the request's log tag, wraps everything in a PbTask and hands it to one shared PbThreadManager,
 * which returns the request id. Cancelling goes to that thread manager, and interceptor
 * registration to the InterceptorChain singleton.
 */
package com.tencent.qqlive.modules.vb.pb.codec;

import com.squareup.wire.Message;
import com.tencent.qqlive.modules.vb.pb.api.PacketCodec;
import com.tencent.qqlive.modules.vb.pb.api.ResponseCallback;

import java.lang.ref.WeakReference;
import java.util.Map;

public class PbSender {
    private PbThreadManager taskManager;

    private static class PbSenderHolder {
        private static PbSender instance = new PbSender();
    }

    public static PbSender getInstance() {
        return PbSenderHolder.instance;
    }

    private PbSender() {
        this.taskManager = new PbThreadManager();
    }

    public void cancel(int requestId) {
        taskManager.cancelRequest(requestId);
    }

    public boolean registerListener(PacketCodec listener) {
        return InterceptorChain.getInstance().addInterceptor(listener);
    }

    public <R extends Message, T extends Message> int send(R request, ResponseCallback<R, T> callback) {
        return sendWithParams(request, callback, null);
    }

    /**
     * Returns -1 for a null request, after the callback's onFailure; otherwise the positive id
     * from PbThreadManager.submit, which callers pass to cancel. extraParams may be null.
     */
    public <R extends Message, T extends Message> int sendWithParams(R request, ResponseCallback<R, T> callback, Map<String, Object> extraParams) {
        if (isRequestInvalid(request, callback)) {
            return -1;
        }
        String tag = ServiceInterfaceHelper.getLogTag(request);
        // One codec per request.
        PbCodec<R, T> codec = new PbPackageImpl(tag);
        PbTask task = new PbTask(request, extraParams, codec, NetworkFacade.networkService, callback, taskManager);
        return taskManager.submit(task);
    }

    public boolean unregisterListener(PacketCodec listener) {
        return InterceptorChain.getInstance().removeInterceptor(listener);
    }

    /**
     * A null request is reported to the callback as a failure with id -1, code -1000 and an
     * IllegalArgumentException; a non-null request is accepted without checking the callback.
     */
    private <R extends Message, T extends Message> boolean isRequestInvalid(R request, ResponseCallback<R, T> responseCallback) {
        WeakReference<ResponseCallback> callbackWeakReference = new WeakReference<>(responseCallback);
        if (request != null) {
            return false;
        }
        ResponseCallback cb = callbackWeakReference.get();
        if (cb != null) {
            cb.onFailure(-1, -1000, request, null, new IllegalArgumentException("request can not be null"));
        }
        return true;
    }
}
