// Replacement for the Pandora device-info SDK's call log (not served): each device-info call and
// error goes to logcat.
package com.tencent.mobileqq.pandora.util;

import android.util.Log;

public class PandoraLog {

    public static void logCall(String tag, String api, Throwable callSite, String key, String value, boolean fromCache) {
        Log.d(tag, api + key + "=" + value + (fromCache ? " (cached)" : ""));
    }

    public static void logError(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
