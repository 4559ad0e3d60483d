/*
 * Logging hook interface with one method per level; only the error and warn methods also carry a
 * Throwable.
 */
package com.tencent.omgid;

public interface OmgidLogger {
    void logError(String tag, String errorLogString, Throwable exception);

    void logWarn(String tag, String warnLogString, Throwable exception);

    void logInfo(String tag, String infoString);

    void logDebug(String tag, String debugString);

    void logVerbose(String tag, String verboseString);

    void logTrace(String tag, String traceLogString);
}
