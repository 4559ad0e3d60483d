/*
 * Collects network engine settings through chained setters, each returning the same builder, and
 * keeps them in package-private fields that NetworkSettings.applyConfig copies out in one step.
 * Anything not set keeps the default from its field initializer, and each builder creates its own
 * logger in the constructor.
 */
package com.tencent.iwan.network;

import com.tencent.iwan.network.log.AndroidLogger;
import com.tencent.iwan.network.log.Logger2;

import java.util.concurrent.ExecutorService;

public final class EngineBuilder {
    ExecutorService executor = null;
    int retryCount = 3;
    int maxConnections = 50;
    int connectTimeout = 30;
    int readTimeout = 10;
    /**
     * Stays at 0 unless setPoolSize is called, unlike the other counts, which start above zero.
     */
    int poolSize;
    int maxIdle = 10;
    int idleTimeout = 20;
    int backoff = 5;
    int queueSize = 10;
    Logger2 dataConverter;
    String apiBaseUrl = "https://api-dev.gamehub.example/";

    String backupUrl = "https://203.0.113.26:8080";
    boolean enableLog = true;

    public EngineBuilder() {
        dataConverter = new AndroidLogger();
    }


    public EngineBuilder setConnectTimeout(int seconds) {
        connectTimeout = seconds;
        return this;
    }

    public EngineBuilder setMaxConnections(int count) {
        maxConnections = count;
        return this;
    }

    public EngineBuilder setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
        return this;
    }

    public EngineBuilder setMaxIdle(int connCount) {
        this.maxIdle = connCount;
        return this;
    }

    public EngineBuilder setBackoff(int seconds) {
        this.backoff = seconds;
        return this;
    }

    /**
     * Values of zero or below are ignored and the previous value stays, so setRetryCount(0) on a
     * fresh builder leaves 3.
     */
    public EngineBuilder setRetryCount(int count) {
        if (count > 0) {
            retryCount = count;
        }
        return this;
    }

    public EngineBuilder setPoolSize(int size) {
        this.poolSize = size;
        return this;
    }


    public EngineBuilder setIdleTimeout(int idleSeconds) {
        this.idleTimeout = idleSeconds;
        return this;
    }

    public EngineBuilder setQueueSize(int queueSize) {
        this.queueSize = queueSize;
        return this;
    }

    /**
     * Null is rejected here; if this is never called, executor stays null and applyConfig copies
     * that null.
     */
    public EngineBuilder setExecutor(ExecutorService requestExecutor) {
        if (requestExecutor == null) {
            throw new IllegalArgumentException("requestExecutor must not be null");
        }
        this.executor = requestExecutor;
        return this;
    }
}
