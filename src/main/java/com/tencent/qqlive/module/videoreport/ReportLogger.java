/*
 * Static logging helpers that forward to the configured Logger. A message is passed on only while
 * ReportContext is in debug mode and a logger is present; otherwise it is dropped without error.
 */
package com.tencent.qqlive.module.videoreport;

import com.tencent.qqlive.module.videoreport.core.ReportContext;

public class ReportLogger {

    public static void i(String tag, String msg) {
        Logger logger = getLogger();
        if (ReportContext.getInstance().isDebugMode() && logger != null) {
            logger.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        Logger logger = getLogger();
        if (ReportContext.getInstance().isDebugMode() && logger != null) {
            logger.w(tag, msg);
        }
    }

    /**
     * Looked up on every call, before the debug check, so a logger swapped in a new configuration
     * takes effect at once.
     */
    private static Logger getLogger() {
        return ReportContext.getInstance().getConfiguration().getLogger();
    }

    public static void d(String tag, String msg) {
        Logger logger = getLogger();
        if (ReportContext.getInstance().isDebugMode() && logger != null) {
            logger.d(tag, msg);
        }
    }

    public static void v(String tag, String msg) {
        Logger logger = getLogger();
        if (ReportContext.getInstance().isDebugMode() && logger != null) {
            logger.v(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        Logger logger = getLogger();
        if (ReportContext.getInstance().isDebugMode() && logger != null) {
            logger.e(tag, msg);
        }
    }
}
