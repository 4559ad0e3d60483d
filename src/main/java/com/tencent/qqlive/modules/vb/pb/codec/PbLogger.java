/*
 * Routes debug, info and error logging to the static Logger2 set during initialization. Each call
 * dereferences it, so setLogger must run first, and init refuses a null logger.
 */
package com.tencent.qqlive.modules.vb.pb.codec;

class PbLogger {
    private static Logger2 logger;

    static void setLogger(Logger2 netLogger) {
        logger = netLogger;
    }

    static void logDebug(String tag, String message) {
        logger.d(tag, message);
    }

    static void logInfo(String tag, String message) {
        logger.i(tag, message);
    }

    static void logError(String tag, String message) {
        logger.e(tag, message);
    }

    static void logErrorWithThrowable(String tag, String message, Throwable throwable) {
        logger.e(tag, message, throwable);
    }
}
