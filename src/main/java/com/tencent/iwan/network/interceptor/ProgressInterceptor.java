/*
 * Adds download-progress reporting to responses, but only for requests that carry a
 * ProgressListener tag; untagged requests go through unchanged. The listener is not called here;
 * it is called later, as the caller reads the wrapped body.
 */
package com.tencent.iwan.network.interceptor;

import androidx.annotation.NonNull;

import com.tencent.iwan.network.api.RequestBuilder.ProgressListener;
import com.tencent.iwan.network.progress.ProgressResponseBody;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public class ProgressInterceptor implements Interceptor {

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        // The tag is looked up by class, so the listener must have been attached to the request
        // under the key ProgressListener.class.
        ProgressListener listener = request.tag(ProgressListener.class);
        if (listener == null) {
            return chain.proceed(request);
        }

        Response originalResponse = chain.proceed(request);

        Response.Builder builder = originalResponse.newBuilder();
        // newBuilder keeps the status and headers; only the body is swapped for the counting
        // wrapper, which takes its content type and length from the original body.
        builder.body(new ProgressResponseBody(originalResponse.body(), listener));

        return builder.build();
    }

}
