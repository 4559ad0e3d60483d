/*
 * Fallback NetworkConfig with fixed values: HTTP/2 and HTTPS off, a keep-alive of 90 and at most
 * 10 idle connections. HttpClientFactory passes the last two straight into the connection pool.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

/**
* 默认的网络配置实现类
*/
public class DefaultNetworkConfig implements NetworkConfig {
    @Override
    public boolean isHttp2Enabled() {
        return false;
    }

    @Override
    public int getKeepAliveDuration() {
        return 90;
    }

    @Override
    public boolean isHttpsEnabled() {
        return false;
    }

    @Override
    public int getMaxIdleConnections() {
        return 10;
    }
}
