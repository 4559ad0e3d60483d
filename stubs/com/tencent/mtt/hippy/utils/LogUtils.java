// Stand-in for the Hippy engine (not served): its log helper, writing to logcat.
package com.tencent.mtt.hippy.utils;

import android.util.Log;

public class LogUtils {
    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
