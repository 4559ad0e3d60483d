/*
 * Hands out OkHttpClient instances configured from NetworkSettings and a RequestData. getClient
 * builds and caches one client for each combination of redirect flag, progress-listener presence
 * and current network type. A request with a positive getRetryCount gets a fresh, uncached client
 * every time. The cache is a static HashMap protected only by getClient being synchronized, and
 * entries are never removed.
 */
package com.tencent.iwan.network.okhttp;

import android.net.Proxy;
import android.text.TextUtils;

import com.tencent.iwan.injector.AppContext;
import com.tencent.iwan.network.NetworkSettings;
import com.tencent.iwan.network.api.RequestData;
import com.tencent.iwan.network.interceptor.ProgressInterceptor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMOkHttp3Instrumentation;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

@QAPMInstrumented
public final class HttpClientPool {

    private static final HashMap<String, OkHttpClient> clientCache = new HashMap<>();

    private static OkHttpClient buildClient(RequestData<?> requestData) {
        OkHttpClient.Builder builder = QAPMOkHttp3Instrumentation.builderInit();
        // The second argument is the keep-alive duration, taken from getConnectTimeout in seconds.
        // Idle connections beyond getMaxConnections are evicted.
        builder.connectionPool(new ConnectionPool(NetworkSettings.getMaxConnections(), NetworkSettings.getConnectTimeout(), TimeUnit.SECONDS));

        // Event forwarding is installed only while AppContext.isDebug() holds at build time.
        if (AppContext.isDebug()) {
            builder.eventListener(new EventForwarder());
        }

        builder.followRedirects(requestData.isEnabled());
        builder.followSslRedirects(requestData.isEnabled());

        // On a mobile connection the system default proxy is applied when both host and port are
        // set. An exception, such as InetSocketAddress rejecting an out-of-range port, is logged
        // and the client is built without a proxy.
        boolean isMobileConn = OkHttpUtils.isMobileNetwork();
        if (isMobileConn) {
            String hostName = Proxy.getDefaultHost();
            int port = Proxy.getDefaultPort();
            try {
                if (!TextUtils.isEmpty(hostName) && port > 0) {
                    builder.proxy(new java.net.Proxy(java.net.Proxy.Type.HTTP, new InetSocketAddress(hostName, port)));
                }
            } catch (Exception ex) {
                NetworkSettings.getConverter().log("NetworkModule_OkHttpClientPool", "set proxy error", ex);
            }
        }

        // A positive getRetryCount becomes the whole-call timeout in seconds, and the per-phase
        // timeouts keep OkHttp's defaults. Otherwise connect uses the first value and read and
        // write use the second, chosen by network type; on wifi these are getBackoff and
        // getQueueSize.
        if (requestData.getRetryCount() > 0) {
            builder.callTimeout(requestData.getRetryCount(), TimeUnit.SECONDS);
        } else {
            int connectTimeout = NetworkSettings.getReadTimeout();
            int timeout = NetworkSettings.getPoolSize();
            if (com.tencent.qqlive.utils.NetworkUtils.isWifi()) {
                connectTimeout = NetworkSettings.getBackoff();
                timeout = NetworkSettings.getQueueSize();
            } else if (com.tencent.qqlive.utils.NetworkUtils.isMobile()) {
                connectTimeout = NetworkSettings.getMaxIdle();
                timeout = NetworkSettings.getIdleTimeout();
            }

            builder.connectTimeout(connectTimeout, TimeUnit.SECONDS);
            builder.readTimeout(timeout, TimeUnit.SECONDS);
            builder.writeTimeout(timeout, TimeUnit.SECONDS);
        }

        // Turns off OkHttp's own silent retry, so RetryInterceptor alone decides on retries.
        builder.retryOnConnectionFailure(false);

        // Added before ProgressInterceptor, so it wraps it and every retry passes through progress
        // reporting again.
        builder.addInterceptor(new RetryInterceptor());

        if (requestData.getProgressListener() != null) {
            builder.addInterceptor(new ProgressInterceptor());
        }

        return builder.build();
    }

    /**
     * The network label is read at call time, so a client cached under wifi is not reused after a
     * switch to mobile. Retry count needs no place in the key because positive values bypass the
     * cache.
     */
    private static String buildCacheKey(RequestData<?> requestData) {
        StringBuilder cacheKey = new StringBuilder();
        boolean isAutoRedirect = requestData.isEnabled();
        boolean isProgress = requestData.getProgressListener() != null;
        String networkState = com.tencent.qqlive.utils.NetworkUtils.isWifi() ? "wifi" : (com.tencent.qqlive.utils.NetworkUtils.isMobile() ? "mobile" : "default");
        cacheKey.append("isAutoRedirect=").append(isAutoRedirect).append("@@").append("hasProgressListener=").append(isProgress).append("@@").append("network=").append(networkState).append("@@");
        return cacheKey.toString();
    }

    /**
     * Synchronized so two threads cannot build and store separate clients for the same key.
     */
    public static synchronized OkHttpClient getClient(RequestData<?> requestData) {
        if (shouldBypassCache(requestData)) {
            return buildClient(requestData);
        }

        String cacheKey = buildCacheKey(requestData);
        OkHttpClient videoOkHttpClient = clientCache.get(cacheKey);
        if (videoOkHttpClient == null) {
            videoOkHttpClient = buildClient(requestData);
            clientCache.put(cacheKey, videoOkHttpClient);
        }
        return videoOkHttpClient;
    }

    private static boolean shouldBypassCache(RequestData<?> requestData) {
        return requestData.getRetryCount() > 0;
    }
}
