package com.tencent.qqlive.utils;

import android.content.pm.PackageManager;
import android.content.res.Resources;

/**
 * Resources of the app context given to AppInfo.init, and small value checks.
 */
public class AppContext {

    public static Resources getResources() {
        return AppInfo.getContext().getResources();
    }

    public static String getString(int resId) {
        return getResources().getString(resId);
    }

    public static int getColor(int resId) {
        return getResources().getColor(resId);
    }

    public static boolean isAppInstalled(String packageName) {
        try {
            AppInfo.getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * True when both are null or a equals b.
     */
    public static boolean isEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
