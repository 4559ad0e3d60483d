/*
 * Static front for one LogHandler that NetEventListener sends all its trace output to. Each of
 * debug, info, warn and error forwards to a LogHandler method, and setLogger replaces the handler
 * for every later call.
 */
package com.tencent.iwan.network.trace;

import com.tencent.iwan.injector.log.DefaultLogger;
import com.tencent.iwan.injector.log.LogHandler;

public final class NetTracer {
    /**
     * Starts as a DefaultLogger named "NetTracer" until setLogger installs another handler.
     */
    private static LogHandler logger = new DefaultLogger("NetTracer");

    public static void debug(String event, String callTag, String msg) {
        logger.beginWithTag(event, callTag, msg);
    }

    public static void info(String event, String callTag, String msg) {
        logger.end(event, callTag, msg);
    }

    public static void warn(String event, String callTag, String msg) {
        logger.traceDebug(event, callTag, msg);
    }

    public static void error(String event, String callTag, String msg) {
        logger.traceWarn(event, callTag, msg);
    }

    public static void setLogger(LogHandler log, boolean debug) {
        // A null handler is ignored, so logger is never null.
        if (log != null) {
            logger = log;
        }
    }
}
