/*
 * Reports whether the running device is at Lollipop's API level or higher.
 */
package com.tencent.qqlive.utils;

import android.os.Build;

public class AndroidVersion {

    /**
     * Android 5.0 (API 21) and later.
     */
    public static boolean isNewerApi() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
