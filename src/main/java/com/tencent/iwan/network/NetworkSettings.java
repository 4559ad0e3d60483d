/*
 * Holds a process-wide static copy of the network engine settings, read through static getters.
 * applyConfig copies each value out of an EngineBuilder; before it runs, every getter returns the
 * Java default of 0, null or false. Calling it again overwrites all fields with the new builder's
 * values, so a builder changed after the call needs another call.
 */
package com.tencent.iwan.network;

import com.tencent.iwan.injector.AppContext;
import com.tencent.iwan.network.log.Logger2;

import java.util.concurrent.ExecutorService;

public final class NetworkSettings {
    private static boolean debugEnabled;
    private static int retryCount;
    private static int maxConnections;
    private static int connectTimeout;
    private static int readTimeout;
    private static int poolSize;
    private static int maxIdle;
    private static int idleTimeout;
    private static int backoff;
    private static int queueSize;
    private static Logger2 converter;
    private static ExecutorService executor;
    /**
     * Taken from the builder's apiBaseUrl field, not from ApiEnvironment.getBaseUrl, so the kv_env
     * switch does not change it.
     */
    private static String baseUrl;


    public static int getConnectTimeout() {
        return connectTimeout;
    }


    public static int getMaxConnections() {
        return maxConnections;
    }

    public static int getReadTimeout() {
        return readTimeout;
    }

    public static int getMaxIdle() {
        return maxIdle;
    }

    public static Logger2 getConverter() {
        return converter;
    }

    public static int getBackoff() {
        return backoff;
    }

    public static int getRetryCount() {
        return retryCount;
    }

    public static int getPoolSize() {
        return poolSize;
    }

    public static int getIdleTimeout() {
        return idleTimeout;
    }

    public static int getQueueSize() {
        return queueSize;
    }

    public static ExecutorService getExecutor() {
        return executor;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static void applyConfig(EngineBuilder builder2) {
        // A null builder is rejected before any field is touched, so earlier settings stay intact.
        if (builder2 == null) {
            throw new IllegalArgumentException("builder must not be null");
        }
        retryCount = builder2.retryCount;
        maxConnections = builder2.maxConnections;
        connectTimeout = builder2.connectTimeout;
        readTimeout = builder2.readTimeout;
        poolSize = builder2.poolSize;
        maxIdle = builder2.maxIdle;
        idleTimeout = builder2.idleTimeout;
        backoff = builder2.backoff;
        queueSize = builder2.queueSize;
        // Null when setExecutor was never called on the builder.
        executor = builder2.executor;
        baseUrl = builder2.apiBaseUrl;
        String backupUrl = builder2.backupUrl;
        boolean enableLog = builder2.enableLog;
        // Read from AppContext.isDebug() at the time of this call; later changes are not picked
        // up.
        NetworkSettings.debugEnabled = AppContext.isDebug();
        // The logger that the EngineBuilder constructor created.
        NetworkSettings.converter = builder2.dataConverter;
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }
}
