package com.tencent.iwan.network.api;

import f.x.d.l;

public interface RequestListener<R, T> {

    void onError(int errorCode, RequestData<R> requestData, Response<T> response, Throwable cause);

    void onSuccess(RequestData<R> requestData, Response<T> response);

    public final class Defaults {
        /**
         * Only passes each argument with its name to l.e. No listener callback is made.
         */
        public static <R, T> void handleError(RequestListener<R, T> listener, int errorCode, RequestData<R> requestData, Response<T> response, Throwable cause) {
            l.e(listener, "this");
            l.e(requestData, "request");
            l.e(response, "response");
            l.e(cause, "throwable");
        }
    }
}
