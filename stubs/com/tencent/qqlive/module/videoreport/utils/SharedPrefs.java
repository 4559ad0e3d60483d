// Replacement for the DT reporting SDK's preference helper (Tencent "DT" videoreport, not served):
// strings kept in one preferences file of the SDK.
package com.tencent.qqlive.module.videoreport.utils;

import android.content.Context;

public class SharedPrefs {
    private static final String NAME = "video_report";

    public static String getString(Context context, String key, String defaultValue) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
