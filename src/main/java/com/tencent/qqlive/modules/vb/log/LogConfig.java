/*
 * Mutable holder for logger settings: the application, the log directory name, the file prefix and
 * the debug flag. Each setter returns this so calls can be chained. VBLog.init reads all four
 * settings. debugMode defaults to false and the other fields stay null until they are set.
 */
package com.tencent.qqlive.modules.vb.log;

import android.app.Application;

/**
 * 日志配置
 */
public class LogConfig {
    private Application application;// the app context
    private String logDir;// 日志文件目录名称
    private String logFilePrefix;// 日志文件前缀
    private boolean debugMode = false; // 是否开启debug模式

    /**
     * This getter is package-private, so only code in this package can read the application.
     */
    Application getApplication() {
        return application;
    }

    public String getLogDir() {
        return logDir;
    }

    public String getLogFilePrefix() {
        return logFilePrefix;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public LogConfig setApplication(Application application) {
        this.application = application;
        return this;
    }

    public LogConfig setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
        return this;
    }

    public LogConfig setLogDir(String logDir) {
        this.logDir = logDir;
        return this;
    }

    public LogConfig setLogFilePrefix(String logFilePrefix) {
        this.logFilePrefix = logFilePrefix;
        return this;
    }
}
