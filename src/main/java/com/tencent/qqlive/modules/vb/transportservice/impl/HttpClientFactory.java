/*
 * Builds the OkHttp ConnectionPool from the values in NetworkConfigHolder and logs those values
 * first.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;

/**
 * 为 OkHttpClient 创建连接池，用来保持和远程服务的持久连接
 */
class HttpClientFactory {
    /***
     * 创建连接池 最大空闲连接数 和 keep存活时间
     */
     ConnectionPool createConnectionPool() {
        int maxIdleConnections = NetworkConfigHolder.getMaxIdleConnections();
        int connKeepAliveDuration = NetworkConfigHolder.getKeepAliveDuration();
        TransportLog.logInfo("NXNetwork_Transport_HttpImpl", "setConnectConfig() maxIdleConnections:" + maxIdleConnections + ", connKeepAliveDuration:" + connKeepAliveDuration);
        // Keep-alive is passed in seconds. With DefaultNetworkConfig this gives up to 10 idle
        // connections, each kept for 90 seconds. NetworkConfigHolder.setConfig must already have
        // run.
        return new ConnectionPool(maxIdleConnections, connKeepAliveDuration, TimeUnit.SECONDS);
    }
}
