/*
 * Logging contract with debug, info, warning and error levels, a monitor channel and switches for
 * showing logs and stack traces. Its isShowLog, isShowStackTrace and defaultTag fields are
 * implicitly static and final, so implementations keep their own state for the switches.
 */
package com.evvira.rogers.vrouter.facade.template;

/**
 * <br> ClassName:   ILogger
 * <br> Description: Logger.
 */
public interface ILogger {

    String getDefaultTag();

    boolean isMonitorMode();

    boolean isShowLog = false;

    boolean isShowStackTrace = false;

    String defaultTag = "VRouter::";

    void showLog(boolean showLog);

    void showStackTrace(boolean showStackTrace);

    void debug(String subTag, String msg);

    void info(String subTag, String msg);

    void warning(String subTag, String msg);

    void error(String subTag, String msg);

    void error(String subTag, String msg, Throwable e);

    void monitor(String msg);
}
