/*
 * Fluent wrapper that fills in one LogConfig through its setters. getConfig returns that same
 * instance, not a copy, so any with-call made after getConfig still changes the config already
 * handed out.
 */
package com.tencent.qqlive.modules.vb.log;

import android.app.Application;

/**
 * Log config builder
 */
public class LogConfigBuilder {
    private LogConfig config = new LogConfig();

    public LogConfig getConfig() {
        return config;
    }

    public LogConfigBuilder withApplication(Application application) {
        config.setApplication(application);
        return this;
    }

    public LogConfigBuilder withDebugMode(boolean enabled) {
        config.setDebugMode(enabled);
        return this;
    }

    public LogConfigBuilder withLogDir(String logDir) {
        config.setLogDir(logDir);
        return this;
    }

    public LogConfigBuilder withLogFilePrefix(String logFilePrefix) {
        config.setLogFilePrefix(logFilePrefix);
        return this;
    }

}
