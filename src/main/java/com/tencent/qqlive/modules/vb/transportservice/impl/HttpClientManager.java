package com.tencent.qqlive.modules.vb.transportservice.impl;

import android.content.Context;
import android.os.Build;

import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMOkHttp3Instrumentation;

import java.net.Proxy;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Process-wide holder of the shared client. All access to that client goes through the
 * synchronized getClient and reset2.
 */
@QAPMInstrumented
class HttpClientManager {

    private ExecutorService executorService = Executors.newCachedThreadPool();
    private g.c0 client;

    static HttpClientManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The helpers configure one builder in sequence, and each adds only its own settings.
     */
    private g.c0 createClient(Context context) {
        g.c0.b builder = QAPMOkHttp3Instrumentation.builderInit();
        configureTls(builder);
        configureTimeouts(builder);
        configureCallbacks(builder);
        configureConnectionSpecs(builder);
        configureRetry(builder);
        configureProxy(context, builder);
        return builder.b();
    }

    private void configureConnectionSpecs(g.c0.b builder) {
        HttpClientFactory factory = new HttpClientFactory();
        g.o pool = factory.createConnectionPool();
        builder.e(pool);
    }

    private void configureCallbacks(g.c0.b builder) {
        DnsResolver dns = new DnsResolver();
        builder.f(dns);

        // Each call gets its own MetricsEventListener because its start-time fields are per call.
        // All of them share the DnsResolver passed to builder.f above.
        g.v.b listenerFactory = new g.v.b() {
            @Override
            public g.v a(g.j call) {
                long requestId = RequestHelper.getRequestId(call);
                return new MetricsEventListener(requestId, dns);
            }
        };
        builder.h(listenerFactory);
    }

    private void configureTls(g.c0.b builder) {
        ProtocolSelector selector = new ProtocolSelector();
        builder.l(selector.getProtocols(Build.VERSION.SDK_INT));
    }

    private void configureProxy(Context context, g.c0.b builder) {
        ProxyResolver resolver = new ProxyResolver();
        Proxy proxy = resolver.getSystemProxy(context);
        if (proxy != null) {
            builder.m(proxy);
        }
    }

    private void configureRetry(g.c0.b builder) {
        builder.o(false);
        RetryInterceptor interceptor = new RetryInterceptor();
        builder.a(interceptor);
    }

    /**
     * Timeouts follow the network type at build time. The shared client keeps them until reset2
     * forces a rebuild.
     */
    private void configureTimeouts(g.c0.b builder) {
        NetworkTimeoutResolver resolver = new NetworkTimeoutResolver();
        NetworkState netType = NetworkTypeAssist.getNetworkType3(TransportInitializer.appContext);
        IntPair pair = resolver.getTimeouts(netType);
        int ioTimeoutSeconds = pair.getFirst();
        int connectTimeoutSeconds = pair.getSecond();

        builder.d(connectTimeoutSeconds, TimeUnit.SECONDS);
        builder.n(ioTimeoutSeconds, TimeUnit.SECONDS);
        builder.p(ioTimeoutSeconds, TimeUnit.SECONDS);
    }

    /**
     * Returns the shared client when {@code isFollowRedir} is true, otherwise a newly built one.
     *
     * @param context       context
     * @param isFollowRedir whether the shared client is used
     * @return g.c0
     */
    synchronized g.c0 getClient(Context context, boolean isFollowRedir) {
        // Only the shared client is cached. With false, every call builds and returns a separate
        // client that reset2 never touches.
        if (isFollowRedir) {
            if (client == null) {
                client = createClient(context);
            }
            return client;
        }
        return createClient(context);
    }

    /**
     * Reset okhttp client
     */
    synchronized void reset2() {
        TransportLog.logInfo("NXNetwork_Transport_HttpImpl", "reset() reset OkHttp Client");
        // If client.j() is not a DnsResolver, the cast throws ClassCastException before the pool
        // or the cached client is touched.
        if (client != null) {
            ((DnsResolver) client.j()).clearCache();

            g.o connectionPool = client.f();
            if (connectionPool != null) {
                // Pool eviction runs on executorService, so reset2 returns without waiting for it
                // while holding the lock. Failures there are only logged.
                executorService.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            connectionPool.a();
                        } catch (Exception ex) {
                            TransportLog.logErrorWithThrowable("NXNetwork_Transport_HttpImpl", "reset() connectionPool evict all fail", ex);
                        }
                    }
                });
            }
        }
        // The field is cleared even when nothing was cached, so the next shared getClient rebuilds
        // with the current proxy, timeouts and network type.
        client = null;
    }

    private HttpClientManager() {

    }

    private static class SingletonHolder {
        private static HttpClientManager instance = new HttpClientManager();
    }
}
