/*
 * Builds and caches the OkHttp clients for the transport layer, as a lazily created singleton.
 * getClient either returns one shared client, built on first use and kept until reset2, or builds
 * a new client for each call. Both paths go through createClient, which applies protocol, timeout,
 * DNS and metrics listener, connection pool, retry and proxy settings to a QAPM-instrumented
 * builder. reset2 clears the shared client's DNS cache, evicts its pooled connections in the
 * background and drops it, so the next shared request rebuilds it.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import android.content.Context;
import android.os.Build;

import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMOkHttp3Instrumentation;

import java.net.Proxy;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

@QAPMInstrumented
class HttpClientManager {

    /**
     * Used only by reset2, so evicting pooled connections does not block the synchronized caller.
     */
    private ExecutorService executorService = Executors.newCachedThreadPool();
    private okhttp3.OkHttpClient client;

    static HttpClientManager getInstance() {
        return SingletonHolder.instance;
    }

    private okhttp3.OkHttpClient createClient(Context context) {
        okhttp3.OkHttpClient.Builder builder = QAPMOkHttp3Instrumentation.builderInit();
        configureTls(builder);
        configureTimeouts(builder);
        configureCallbacks(builder);
        configureConnectionSpecs(builder);
        configureRetry(builder);
        configureProxy(context, builder);
        return builder.build();
    }

    private void configureConnectionSpecs(okhttp3.OkHttpClient.Builder builder) {
        HttpClientFactory factory = new HttpClientFactory();
        okhttp3.ConnectionPool pool = factory.createConnectionPool();
        builder.connectionPool(pool);
    }

    private void configureCallbacks(okhttp3.OkHttpClient.Builder builder) {
        DnsResolver dns = new DnsResolver();
        builder.dns(dns);

        // Each call gets its own MetricsEventListener because its start-time fields are per call.
        // All of them share the DnsResolver passed to builder.dns above.
        okhttp3.EventListener.Factory listenerFactory = new okhttp3.EventListener.Factory() {
            @Override
            public okhttp3.EventListener create(okhttp3.Call call) {
                long requestId = RequestHelper.getRequestId(call);
                return new MetricsEventListener(requestId, dns);
            }
        };
        builder.eventListenerFactory(listenerFactory);
    }

    private void configureTls(okhttp3.OkHttpClient.Builder builder) {
        ProtocolSelector selector = new ProtocolSelector();
        // The protocol list depends only on the device's API level, so every client built on one
        // device gets the same list.
        builder.protocols(selector.getProtocols(Build.VERSION.SDK_INT));
    }

    private void configureProxy(Context context, okhttp3.OkHttpClient.Builder builder) {
        ProxyResolver resolver = new ProxyResolver();
        Proxy proxy = resolver.getSystemProxy(context);
        if (proxy != null) {
            builder.proxy(proxy);
        }
    }

    private void configureRetry(okhttp3.OkHttpClient.Builder builder) {
        // OkHttp's built-in retry on connection failure is switched off, and RetryInterceptor is
        // added as an application interceptor instead.
        builder.retryOnConnectionFailure(false);
        RetryInterceptor interceptor = new RetryInterceptor();
        builder.addInterceptor(interceptor);
    }

    private void configureTimeouts(okhttp3.OkHttpClient.Builder builder) {
        TimeoutPolicy resolver = new TimeoutPolicy();
        // Timeouts follow the network type at build time and are read through
        // TransportInitializer.appContext, not the context argument, so init must have run first;
        // the shared client keeps these values until reset2.
        NetworkState netType = NetworkTypeAssist.getNetworkType3(TransportInitializer.appContext);
        IntPair pair = resolver.getTimeouts(netType);
        // The pair's first value is the read and write timeout and the second the connect timeout,
        // both in seconds.
        int ioTimeoutSeconds = pair.getFirst();
        int connectTimeoutSeconds = pair.getSecond();

        builder.connectTimeout(connectTimeoutSeconds, TimeUnit.SECONDS);
        builder.readTimeout(ioTimeoutSeconds, TimeUnit.SECONDS);
        builder.writeTimeout(ioTimeoutSeconds, TimeUnit.SECONDS);
    }

    /**
     * Returns the shared client when {@code isFollowRedir} is true, otherwise a newly built one.
     *
     * @param context       context
     * @param isFollowRedir whether the shared client is used
     * @return OkHttpClient
     */
    synchronized okhttp3.OkHttpClient getClient(Context context, boolean isFollowRedir) {
        // The flag only picks the shared or a fresh client, and createClient never reads it;
        // because the method is synchronized, concurrent first calls build a single shared client.
        if (isFollowRedir) {
            if (client == null) {
                client = createClient(context);
            }
            return client;
        }
        // A fresh client has its own DnsResolver and connection pool and is not stored, so reset2
        // never reaches it.
        return createClient(context);
    }

    /**
     * Reset okhttp client
     */
    synchronized void reset2() {
        TransportLog.logInfo("NXNetwork_Transport_HttpImpl", "reset() reset OkHttp Client");
        // If client.dns() is not a DnsResolver, the cast throws ClassCastException before the pool
        // or the cached client is touched.
        if (client != null) {
            ((DnsResolver) client.dns()).clearCache();

            okhttp3.ConnectionPool connectionPool = client.connectionPool();
            if (connectionPool != null) {
                // Eviction runs on executorService so reset2 returns without waiting; the pool is
                // held in a local, so nulling client below does not lose it.
                executorService.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            connectionPool.evictAll();
                        } catch (Exception ex) {
                            TransportLog.logErrorWithThrowable("NXNetwork_Transport_HttpImpl", "reset() connectionPool evict all fail", ex);
                        }
                    }
                });
            }
        }
        // This runs even when client was already null; the next getClient(context, true) rebuilds
        // with the current network type and proxy.
        client = null;
    }

    private HttpClientManager() {

    }

    private static class SingletonHolder {
        private static HttpClientManager instance = new HttpClientManager();
    }
}
