/*
 * Resource lookups through the application context that AppInfo holds.
 */
package com.tencent.qqlive.utils;

import android.content.res.Resources;

public class ResourceUtils {

    /**
     * Null before AppInfo.init.
     */
    public static Resources getResources() {
        return AppInfo.getContext() == null ? null : AppInfo.getContext().getResources();
    }

    public static String getString(int resId) {
        // Needs AppInfo.init to have run, since getResources is null before it.
        return getResources().getString(resId);
    }
}
