package com.tencent.qqlive.log;

import android.app.Application;

import java.io.File;

/**
 * 日志配置：日志目录、文件前缀、是否输出到logcat、是否为调试模式。
 * Logger reads these on every write, so a change applies to the next line.
 */
public class LoggerConfig {

    private static final LoggerConfig INSTANCE = new LoggerConfig();

    private static volatile String logFolder;

    private volatile String logFilePrefix = "log";
    private volatile boolean writeToLogcat;
    private volatile boolean debug;

    private LoggerConfig() {
    }

    /**
     * The folder is a directory name under the app's files directory; null gives "log".
     */
    public static LoggerConfig initLogger(Application application, String folder) {
        logFolder = new File(application.getFilesDir(), folder == null ? "log" : folder).getAbsolutePath();
        return INSTANCE;
    }

    /**
     * Null until initLogger runs.
     */
    public static String getLogFolder() {
        return logFolder;
    }

    static LoggerConfig getInstance() {
        return INSTANCE;
    }

    public LoggerConfig setLogFilePrefix(String logFilePrefix) {
        if (logFilePrefix != null && logFilePrefix.length() > 0) {
            this.logFilePrefix = logFilePrefix;
        }
        return this;
    }

    public LoggerConfig setWriteToLogcat(boolean writeToLogcat) {
        this.writeToLogcat = writeToLogcat;
        return this;
    }

    /**
     * Outside debug mode verbose and debug lines are not written.
     */
    public LoggerConfig setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    String getLogFilePrefix() {
        return logFilePrefix;
    }

    boolean isWriteToLogcat() {
        return writeToLogcat;
    }

    boolean isDebug() {
        return debug;
    }
}
