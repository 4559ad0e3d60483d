/*
 * Static front for the host's PlatformInfoLog. Messages logged before setLogger runs, or after it
 * is set to null, are silently dropped.
 */
package com.tencent.qqlive.modules.vb.platforminfo.info;

class PlatformInfoLogger {

    private static PlatformInfoLog logger;

    public static void logError(String tag, String log) {
        if (logger == null) {
            return;
        }
        logger.logError(tag, log);
    }

    public static void logInfo(String tag, String log) {
        if (logger == null) {
            return;
        }
        logger.logInfo(tag, log);
    }

    static void setLogger(PlatformInfoLog logger) {
        PlatformInfoLogger.logger = logger;
    }
}
