/*
 * Static forwarder that passes error and info messages to the Logger2 installed by
 * LocationInitializer.init.
 */
package com.tencent.qqlive.modules.vb.location.adapter;

/**
 * log代理类
 */
class LogProxy {
    private static Logger2 logger;

    static void logError(String tag, String msg) {
        logger.error(tag, msg);
    }

    static void logInfo(String tag, String msg) {
        logger.info(tag, msg);
    }

    static void setLogger(Logger2 logger) {
        LogProxy.logger = logger;
    }
}
