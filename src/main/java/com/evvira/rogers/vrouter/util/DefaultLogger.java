/*
 * Writes router log lines to logcat under one tag. Two volatile flags, which any thread may set at
 * any time, control output. showLog gates every level except error and also serves as monitor
 * mode. showStackTrace makes format append the caller's frame. Every level method builds its text
 * through format.
 */
package com.evvira.rogers.vrouter.util;

import android.text.TextUtils;
import android.util.Log;

import com.evvira.rogers.vrouter.facade.template.ILogger;

/**
 * Logger on android.util.Log. Debug, info, warning and monitor lines show only after
 * showLog(true); errors always show. With showStackTrace(true) each line also names the caller.
 */
public class DefaultLogger implements ILogger {

    private final String tag;
    private volatile boolean showLog = false;
    private volatile boolean showStackTrace = false;

    public DefaultLogger() {
        this(defaultTag);
    }

    public DefaultLogger(String tag) {
        // A null or empty tag falls back to defaultTag, so Log never gets an empty tag.
        this.tag = TextUtils.isEmpty(tag) ? defaultTag : tag;
    }

    @Override
    public String getDefaultTag() {
        return tag;
    }

    @Override
    public boolean isMonitorMode() {
        // Monitor mode has no flag of its own and follows showLog.
        return showLog;
    }

    @Override
    public void showLog(boolean showLog) {
        this.showLog = showLog;
    }

    @Override
    public void showStackTrace(boolean showStackTrace) {
        this.showStackTrace = showStackTrace;
    }

    @Override
    public void debug(String subTag, String msg) {
        if (showLog) {
            Log.d(tag, format(subTag, msg));
        }
    }

    @Override
    public void info(String subTag, String msg) {
        if (showLog) {
            Log.i(tag, format(subTag, msg));
        }
    }

    @Override
    public void warning(String subTag, String msg) {
        if (showLog) {
            Log.w(tag, format(subTag, msg));
        }
    }

    @Override
    public void error(String subTag, String msg) {
        // Errors skip the showLog check and are always written.
        Log.e(tag, format(subTag, msg));
    }

    @Override
    public void error(String subTag, String msg, Throwable e) {
        Log.e(tag, format(subTag, msg), e);
    }

    @Override
    public void monitor(String msg) {
        if (isMonitorMode()) {
            // Monitor lines use the tag with "monitor" appended, so tag "X" logs as "Xmonitor"; an
            // empty subTag makes format return msg unchanged.
            Log.i(tag + "monitor", format("", msg));
        }
    }

    private String format(String subTag, String msg) {
        // With tag "T", subTag "Net" and msg "ok" the text is "Net ok"; subTag "T" or an empty one
        // gives just "ok".
        String text = TextUtils.isEmpty(subTag) || subTag.equals(tag) ? msg : subTag + " " + msg;
        if (showStackTrace) {
            // [0] is format, [1] the level method, [2] the caller of the logger.
            StackTraceElement[] trace = new Throwable().getStackTrace();
            // The length check guards a trace too short to hold a caller frame.
            if (trace.length > 2) {
                text += " [" + trace[2] + "]";
            }
        }
        return text;
    }
}
