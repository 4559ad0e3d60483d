package com.tencent.iwan.network.okhttp;

import android.net.Proxy;
import android.text.TextUtils;

import com.tencent.iwan.injector.AppContext;
import com.tencent.iwan.network.NetworkSettings;
import com.tencent.iwan.network.api.RequestData;
import com.tencent.iwan.network.interceptor.ProgressInterceptor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMOkHttp3Instrumentation;

import g.c0;
import g.o;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * Reuses clients across requests that share redirect, progress and network-type settings.
 */
@QAPMInstrumented
public final class HttpClientPool {

    /**
     * Only read or written inside the synchronized getClient, so the plain HashMap needs no other
     * lock.
     */
    private static final HashMap<String, c0> clientCache = new HashMap<>();

    private static c0 buildClient(RequestData<?> requestData) {
        c0.b builder = QAPMOkHttp3Instrumentation.builderInit();
        builder.e(new o(NetworkSettings.getMaxConnections(), NetworkSettings.getConnectTimeout(), TimeUnit.SECONDS));

        // Event forwarding is installed only while AppContext.isActive() holds at build time.
        if (AppContext.isActive()) {
            builder.g(new EventForwarder());
        }

        builder.i(requestData.isEnabled());
        builder.j(requestData.isEnabled());

        // The system proxy is applied only on a mobile connection and only with a non-empty host
        // and a positive port.
        boolean isMobileConn = OkHttpUtils.isMobileNetwork();
        if (isMobileConn) {
            String hostName = Proxy.getDefaultHost();
            int port = Proxy.getDefaultPort();
            try {
                if (!TextUtils.isEmpty(hostName) && port > 0) {
                    builder.m(new java.net.Proxy(java.net.Proxy.Type.HTTP, new InetSocketAddress(hostName, port)));
                }
            } catch (Exception ex) {
                NetworkSettings.getConverter().log("NetworkModule_OkHttpClientPool", "set proxy error", ex);
            }
        }

        // The positive-retry path skips the network-specific values below; shouldBypassCache also
        // keeps such clients out of the cache.
        if (requestData.getRetryCount() > 0) {
            builder.c(requestData.getRetryCount(), TimeUnit.SECONDS);
        } else {
            // These defaults are kept when the network is neither wifi nor mobile.
            int connectTimeout = NetworkSettings.getReadTimeout();
            int timeout = NetworkSettings.getPoolSize();
            if (com.tencent.qqlive.utils.NetworkUtils.isWifi()) {
                connectTimeout = NetworkSettings.getBackoff();
                timeout = NetworkSettings.getQueueSize();
            } else if (com.tencent.qqlive.utils.NetworkUtils.isMobile()) {
                connectTimeout = NetworkSettings.getMaxIdle();
                timeout = NetworkSettings.getIdleTimeout();
            }

            builder.d(connectTimeout, TimeUnit.SECONDS);
            builder.n(timeout, TimeUnit.SECONDS);
            builder.p(timeout, TimeUnit.SECONDS);
        }

        builder.o(false);

        builder.a(new RetryInterceptor());

        if (requestData.getProgressListener() != null) {
            builder.a(new ProgressInterceptor());
        }

        return builder.b();
    }

    private static String buildCacheKey(RequestData<?> requestData) {
        StringBuilder cacheKey = new StringBuilder();
        boolean isAutoRedirect = requestData.isEnabled();
        boolean isProgress = requestData.getProgressListener() != null;
        String networkState = com.tencent.qqlive.utils.NetworkUtils.isWifi() ? "wifi" : (com.tencent.qqlive.utils.NetworkUtils.isMobile() ? "mobile" : "default");
        cacheKey.append("isAutoRedirect=").append(isAutoRedirect).append("@@").append("hasProgressListener=").append(isProgress).append("@@").append("network=").append(networkState).append("@@");
        return cacheKey.toString();
    }

    /**
     * The key uses the network type at call time, so a wifi-to-mobile switch gets a separately
     * built client.
     */
    public static synchronized c0 getClient(RequestData<?> requestData) {
        if (shouldBypassCache(requestData)) {
            return buildClient(requestData);
        }

        String cacheKey = buildCacheKey(requestData);
        c0 videoOkHttpClient = clientCache.get(cacheKey);
        if (videoOkHttpClient == null) {
            videoOkHttpClient = buildClient(requestData);
            clientCache.put(cacheKey, videoOkHttpClient);
        }
        return videoOkHttpClient;
    }

    /**
     * Requests with a positive retry count always get a fresh, uncached client.
     */
    private static boolean shouldBypassCache(RequestData<?> requestData) {
        return requestData.getRetryCount() > 0;
    }
}
