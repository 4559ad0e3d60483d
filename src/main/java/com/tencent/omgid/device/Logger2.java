/*
 * Routes SDK messages, all under the tag OMGID, to Android's Log and to an optional OmgidLogger
 * sink. errorLog and info always write to Log, error does so when given a throwable, and debug,
 * warn and warnWithError only when debugEnabled is set. Every method also forwards to logSink when
 * one is present, at a sink level that differs from the method name in several cases.
 */
package com.tencent.omgid.device;

import android.util.Log;

import com.tencent.omgid.OmgidLogger;

public class Logger2 {
    private static OmgidLogger logSink;
    static boolean debugEnabled = false;

    public static void debug(String paramString) {
        if (debugEnabled) {
            Log.d("OMGID", paramString);
        }
        if (logSink != null) {
            logSink.logVerbose("OMGID", paramString);
        }
    }

    /**
     * The sink receives this through logInfo even though Log.e is used locally.
     */
    public static void errorLog(String paramString) {
        Log.e("OMGID", paramString);
        if (logSink != null) {
            logSink.logInfo("OMGID", paramString);
        }
    }

    public static void info(String paramString) {
        Log.i("OMGID", paramString);
        if (logSink != null) {
            logSink.logTrace("OMGID", paramString);
        }
    }

    public static void warn(String paramString) {
        if (debugEnabled) {
            Log.w("OMGID", paramString);
        }
        if (logSink != null) {
            logSink.logDebug("OMGID", paramString);
        }
    }

    public static void warnWithError(String paramString, Throwable paramThrowable) {
        // Without a throwable nothing reaches Log here even when debugging, though the sink still
        // gets the message with a null throwable.
        if (debugEnabled && paramThrowable != null) {
            Log.w("OMGID", paramString, paramThrowable);
        }
        if (logSink != null) {
            logSink.logWarn("OMGID", paramString, paramThrowable);
        }
    }

    public static void error(String paramString, Throwable paramThrowable) {
        if (paramThrowable != null) {
            Log.e("OMGID", paramString, paramThrowable);
        }
        if (logSink != null) {
            logSink.logError("OMGID", paramString, paramThrowable);
        }
    }

}
