package com.tencent.qqlive.utils;

import android.os.Build;

public class VersionUtils {

    public static boolean isAndroidNOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    /**
     * API 18 and later, where the text direction heuristics are public.
     */
    public static boolean isHighVersion() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    /**
     * OnePlus ROMs need the compat path from Android N on, as Huawei and Vivo do.
     */
    public static boolean isCompatOnePlus() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }
}
