/*
 * Static access point that forwards each getter to the NetworkConfig installed by setConfig. Every
 * getter dereferences the stored config, so setConfig must run before any of them, for example
 * before HttpClientFactory builds a pool or AddressFormatter picks a scheme. Otherwise the getters
 * throw NullPointerException.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

/**
 * 传输服务网络配置类
 */
class NetworkConfigHolder {
    private static NetworkConfig config;

    static int getKeepAliveDuration() {
        return config.getKeepAliveDuration();
    }

    static int getMaxIdleConnections() {
        return config.getMaxIdleConnections();
    }

    static boolean isHttp2Enabled() {
        return config.isHttp2Enabled();
    }

    static boolean isHttpsEnabled() {
        return config.isHttpsEnabled();
    }

    /**
     * Replacing the config affects only later reads; a pool that was already built keeps its
     * values.
     */
    static void setConfig(NetworkConfig networkConfig) {
        config =  networkConfig;
    }
}
