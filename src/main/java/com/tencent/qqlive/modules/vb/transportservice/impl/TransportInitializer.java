/*
 * Validates a TransportConfig and installs its parts into the package's static holders, which the
 * rest of the transport code reads without checks.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import android.content.Context;

public class TransportInitializer {
    /**
     * Read by HttpClientManager and TransportTask2 for network-type lookups; null until init
     * succeeds.
     */
    static Context appContext;
    public static void init(TransportConfig config) {
        if (config == null) {
            throw new IllegalArgumentException("Transport init config is null");
        }
        if (config.getContext() == null) {
            throw new IllegalArgumentException("Transport context is null");
        }
        if (config.getLogger() == null) {
            throw new IllegalArgumentException("Transport logImpl is null");
        }
        if (config.getExecutor() == null) {
            throw new IllegalArgumentException("Transport executorsImpl is null");
        }
        // All checks run first, so a rejected config leaves every holder unchanged.
        appContext = config.getContext();
        NetworkConfig listener = config.getListener() == null ? new DefaultNetworkConfig() : config.getListener();
        TransportLog.setLogger(config.getLogger());
        ExecutorProvider.setExecutor(config.getExecutor());
        NetworkConfigHolder.setConfig(listener);
    }
}
