/*
 * Application interceptor that repeats a call after an IOException, up to
 * NetworkSettings.getRetryCount() extra attempts, and reports each retry to a NetEventListener
 * tag. Only an IOException triggers a retry; any HTTP response, including error status codes, is
 * returned at once. Other exception types are not caught and propagate from the first attempt.
 */
package com.tencent.iwan.network.okhttp;

import androidx.annotation.NonNull;

import com.tencent.iwan.network.NetworkSettings;
import com.tencent.iwan.network.trace.NetEventListener;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;

public final class RetryInterceptor implements Interceptor {
  @NonNull
  @Override
  public Response intercept(Interceptor.Chain chain) throws IOException {
    // Retry Code
    Request request = chain.request();

    // try to execute
    Response response = null;
    IOException ioe = null;
    try {
      response = chain.proceed(request);
    } catch (IOException e) {
      ioe = e;
    }

    RequestBody requestBody = request.body();

    // requests whose body length is zero or unknown are never retried
    if (requestBody == null || requestBody.contentLength() > 0) {
      int tryCount = 0;

      NetEventListener eventListener = request.tag() instanceof NetEventListener ? (NetEventListener) request.tag() : null;

      // With getRetryCount() at 2 and every attempt failing, there are three attempts and calls to
      // onRetry(1) and onRetry(2), and the last IOException is rethrown. The limit is read again
      // on every loop.
      while (response == null && tryCount < NetworkSettings.getRetryCount()) {
        tryCount += 1;

        if (eventListener != null) {
          eventListener.onRetry(tryCount);
        }

        try {
          response = chain.proceed(request);
        } catch (IOException e) {
          ioe = e;
        }
      }
    }

    if (response == null) {
      if (ioe != null) {
        throw ioe;
      } else {
        throw new IOException(ioe);
      }
    }
    return response;
  }
}
