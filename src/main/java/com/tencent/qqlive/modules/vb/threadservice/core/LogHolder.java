/*
 * Holds the process-wide logger for thread warnings, Android's log by default; setting it to null
 * silences warnings.
 */
package com.tencent.qqlive.modules.vb.threadservice.core;

class LogHolder {

    private static ThreadLogger logger = new AndroidThreadLogger();

    public static void setLogger(ThreadLogger newLogger) {
        logger = newLogger;
    }

    public static void warn(String tag, String msg) {
        if (logger != null) {
            logger.warn(tag, msg);
        }
    }
}
