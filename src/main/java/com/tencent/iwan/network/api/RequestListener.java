/*
 * Callback contract for a request's outcome: onSuccess receives the request data and response,
 * onError also receives an error code and the cause.
 */
package com.tencent.iwan.network.api;

import kotlin.jvm.internal.Intrinsics;

public interface RequestListener<R, T> {

    void onError(int errorCode, RequestData<R> requestData, Response<T> response, Throwable cause);

    void onSuccess(RequestData<R> requestData, Response<T> response);

    public final class Defaults {
        /**
         * Throws if the listener, request, response or cause is null; errorCode is not checked and
         * nothing else happens.
         */
        public static <R, T> void handleError(RequestListener<R, T> listener, int errorCode, RequestData<R> requestData, Response<T> response, Throwable cause) {
            Intrinsics.checkNotNullParameter(listener, "this");
            Intrinsics.checkNotNullParameter(requestData, "request");
            Intrinsics.checkNotNullParameter(response, "response");
            Intrinsics.checkNotNullParameter(cause, "throwable");
        }
    }
}
