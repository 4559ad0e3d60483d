/*
 * Wraps delivery of a successful text response as a Kotlin no-argument function so TextHandler can
 * pass it to the dispatcher's postBlock. invoke calls deliver and returns Unit.
 */
package com.tencent.iwan.protocol.http;

import com.tencent.iwan.network.api.RequestSnapshot;
import com.tencent.iwan.network.api.Response;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ResponseCallback extends Lambda implements Function0 {
    final RequestSnapshot<Object, String> request;
    final Response<String> response;

    @Override
    public Object invoke() {
        deliver();
        return Unit.INSTANCE;
    }

    public final void deliver() {
        // The listener is fetched when this runs, and TextHandler checks that it is non-null
        // before posting.
        request.getListener().onSuccess(request, response);
    }

    ResponseCallback(RequestSnapshot<Object, String> request, Response<String> response) {
        super(0);
        this.request = request;
        this.response = response;
    }
}
