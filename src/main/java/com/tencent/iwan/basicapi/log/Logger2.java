/*
 * Static logging wrappers that drop null messages and forward to android.util.Log only when the
 * shared logLevel is at or below the level of the call.
 */
package com.tencent.iwan.basicapi.log;

import android.util.Log;

public class Logger2 {
    /**
     * Starts at Log.ERROR, so only error() and logThrowable() write; debug, info and verbose are
     * skipped because their levels are numerically lower.
     */
    static int logLevel = Log.ERROR;

    public static void debug(String tag, String message) {
        if (message == null)
            return;

        if (logLevel <= Log.DEBUG)
            Log.d(tag, message);
    }


    public static void error(String tag, String message) {
        if (message == null)
            return;

        if (logLevel <= Log.ERROR)
            Log.e(tag, message);
    }

    /**
     * Logs the full stack trace at error level under the fixed tag Logger.
     */
    public static void logThrowable(Throwable tr) {
        error("Logger", android.util.Log.getStackTraceString(tr));
    }

    public static void info(String tag, String message) {
        if (message == null)
            return;

        if (logLevel <= Log.INFO)
            Log.i(tag, message);
    }

    public static void verbose(String tag, String message) {
        if (message == null)
            return;

        if (logLevel <= Log.VERBOSE)
            Log.v(tag, message);
    }
}
