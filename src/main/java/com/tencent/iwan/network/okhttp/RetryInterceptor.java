package com.tencent.iwan.network.okhttp;

import androidx.annotation.NonNull;

import com.tencent.iwan.network.NetworkSettings;
import com.tencent.iwan.network.trace.NetEventListener;

import g.a0;
import g.f0;
import g.g0;
import g.h0;

import java.io.IOException;

/**
 * Retries only when no response was returned; any received response, whatever its status, ends the
 * loop.
 */
public final class RetryInterceptor implements a0 {
  @NonNull
  @Override
  public h0 intercept(a0.a chain) throws IOException {
    // Retry Code
    f0 request = chain.request();

    // try to execute
    h0 response = null;
    // Keeps the most recent IOException so the last failure is the one rethrown.
    IOException ioe = null;
    try {
      response = chain.c(request);
    } catch (IOException e) {
      ioe = e;
    }

    g0 requestBody = request.a();

    // requests whose body length is zero or unknown are never retried
    if (requestBody == null || requestBody.a() > 0) {
      int tryCount = 0;

      NetEventListener eventListener = request.h() instanceof NetEventListener ? (NetEventListener) request.h() : null;

      // At most NetworkSettings.getRetryCount() extra attempts. For example, 2 allows 3 attempts
      // in total.
      while (response == null && tryCount < NetworkSettings.getRetryCount()) {
        tryCount += 1;

        if (eventListener != null) {
          // onRetry receives 1 for the first retry, 2 for the second, and so on.
          eventListener.onRetry(tryCount);
        }

        try {
          response = chain.c(request);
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
