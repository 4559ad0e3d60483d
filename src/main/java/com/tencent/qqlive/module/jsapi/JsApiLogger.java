package com.tencent.qqlive.module.jsapi;

import android.util.Log;

/**
 * Log output of the JS bridge module, written to logcat under the caller's tag.
 */
public class JsApiLogger {

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, Throwable throwable) {
        Log.e(tag, String.valueOf(throwable), throwable);
    }
}
