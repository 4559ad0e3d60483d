/*
 * Static front for the module's logger. setLogPrinter must run before any logging, because every
 * method calls the printer without a null check. logThrowable logs only the throwable's toString,
 * at info level.
 */
package com.tencent.qqlive.modules.vb.loginservice;

class Logger2 {

    private static IVBLoginLog logger;

    public static void debug(String tag, String msg) {
        logger.d(tag, msg);
    }

    public static void error(String tag, String msg) {
        logger.e(tag, msg);
    }

    public static void logThrowable(String tag, Throwable throwable) {
        logger.i(tag, throwable.toString());
    }

    public static void info(String tag, String msg) {
        logger.i(tag, msg);
    }

    public static void setLogPrinter(IVBLoginLog logPrinter) {
        logger = logPrinter;
    }
}
