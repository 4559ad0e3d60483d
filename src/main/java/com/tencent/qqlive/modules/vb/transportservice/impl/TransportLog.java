/*
 * Static facade that forwards the tag and message to the TransportLogger installed by init,
 * calling its e or i method; any call before setLogger throws NullPointerException.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

class TransportLog {
    private static TransportLogger logger;

    static void logError(String tag, String message) {
        logger.e(tag, message);
    }

    static void logErrorWithThrowable(String tag, String message, Throwable throwable) {
        logger.e(tag, message, throwable);
    }

    static void logInfo(String tag, String message) {
       logger.i(tag, message);
    }

    static void setLogger(TransportLogger logger) {
        TransportLog.logger = logger;
    }
}
