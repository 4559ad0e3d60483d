/*
 * Forwards variable-argument log entries to a printer installed at runtime; until
 * setVarargLogPrinter installs one, or after it is set to null, entries are dropped.
 */
package com.tencent.qqlive.modules.vb.loginservice;

public class LogFacade {

    private static VarargLogPrinter logger;

    public static void log(String tag, String... args) {
        if (logger != null) {
            logger.report(tag, args);
        }
    }

    public static void setVarargLogPrinter(VarargLogPrinter varargLogPrinter) {
        logger = varargLogPrinter;
    }
}
