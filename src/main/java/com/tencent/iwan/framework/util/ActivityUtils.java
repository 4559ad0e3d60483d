package com.tencent.iwan.framework.util;

import android.app.Activity;

import com.tencent.iwan.basicapi.display.StatusBarHelper;

/**
 * Common window setup of an activity: the app's immersive status bar, with the given defaults
 * mask (see StatusBarHelper.applyToActivityWithDefaults).
 */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    public static void setup(Activity activity, int defaultsMask) {
        StatusBarHelper.applyToActivityWithDefaults(StatusBarHelper.instance, activity, false, defaultsMask, null);
    }
}
