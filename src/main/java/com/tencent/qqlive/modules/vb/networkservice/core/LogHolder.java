/*
 * Routes log calls to one static Logger2. setLogger must run first, because before that every log
 * method dereferences a null logger.
 */
package com.tencent.qqlive.modules.vb.networkservice.core;

class LogHolder {

    private static Logger2 logger;

    static void setLogger(Logger2 logger2) {
        LogHolder.logger = logger2;
    }

    static void logInfo(String tag, String message) {
        logger.i(tag, message);
    }

    static void logError(String tag, String message) {
        logger.e(tag, message);
    }

    static void logException(String tag, String message, Throwable tr) {
        logger.e(tag, message, tr);
    }

}
