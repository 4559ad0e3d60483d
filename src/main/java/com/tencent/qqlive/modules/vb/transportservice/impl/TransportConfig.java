/*
 * Carries the settings TransportInitializer.init reads: an application Context, a TaskExecutor, a
 * TransportLogger and an optional NetworkConfig. Builder.build copies the builder's four fields
 * into a new config through the private constructor, and the public setters can replace any of
 * them afterward. init rejects a missing context, logger or executor but substitutes a default for
 * a missing NetworkConfig.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import android.content.Context;

public class TransportConfig {

    private NetworkConfig listener;
    private Context context;
    private TaskExecutor executor;
    private TransportLogger logger;

    public NetworkConfig getListener() {
        return listener;
    }

    public Context getContext() {
        return context;
    }

    public TaskExecutor getExecutor() {
        return executor;
    }

    public TransportLogger getLogger() {
        return logger;
    }

    public void setListener(NetworkConfig listener) {
        this.listener = listener;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setExecutor(TaskExecutor executor1) {
        this.executor = executor1;
    }

    public void setLogger(TransportLogger logger) {
        this.logger = logger;
    }

    private TransportConfig(Builder builder) {
        this.executor = builder.executor;
        this.listener = builder.listener;
        this.logger = builder.logger;
        this.context = builder.context;
    }

    public static class Builder {
        private NetworkConfig listener;
        private Context context;
        private TaskExecutor executor;
        private TransportLogger logger;

        public TransportConfig build() {
            return new TransportConfig(this);
        }
    }
}
