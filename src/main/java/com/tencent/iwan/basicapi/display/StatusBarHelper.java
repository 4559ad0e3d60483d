/*
 * Makes the status bar see-through. setStatusBarColor blends the stored colour toward black and
 * writes it to the window, and a fixed set of system UI flags is then applied, plus one more when
 * isNightMode is true on API 23 and later. Callers enter through applyToActivity or applyToWindow,
 * through the static WithDefaults variants that force isNightMode to true when the mask has the
 * value-2 bit, or through setFullscreenForNotch, which picks between this path and NotchUtils.
 */
package com.tencent.iwan.basicapi.display;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.core.graphics.ColorUtils;

/**
 * 功能：窗口沉浸式
 */
public final class StatusBarHelper {
    @ColorInt
    private static int statusBarColor;
    public static final StatusBarHelper instance = new StatusBarHelper();

    private StatusBarHelper() {}

    /**
     * Looks up a platform dimension by name and returns 0 when the name is unknown or the lookup
     * throws.
     */
    private final int getResourceDimen(Resources resources, String name) {
        try {
            int resId = resources.getIdentifier(name, "dimen", "android");
            if (resId > 0) {
                return resources.getDimensionPixelSize(resId);
            }
        } catch (Exception e) {

        }
        return 0;
    }

    public static void applyToActivityWithDefaults(StatusBarHelper statusBarHelper, Activity activity, boolean isNightMode, int defaultsMask, Object marker) {
        // 掩码第 2 位置位时 isNightMode 取默认值 true
        if ((defaultsMask & 2) != 0) {
            isNightMode = true;
        }

        statusBarHelper.applyToActivity(activity, isNightMode);
    }

    public static void applyToWindowWithDefaults(StatusBarHelper statusBarHelper, Window window, boolean isNightMode, int defaultsMask, Object marker) {
        // 掩码第 2 位置位时 isNightMode 取默认值 true
        if ((defaultsMask & 2) != 0) {
            isNightMode = true;
        }

        statusBarHelper.applyToWindow(window, isNightMode);
    }

    private final void applyTransparentStatusBar(Window window, boolean isNightMode) {
        if (Build.VERSION.SDK_INT >= 23) {
            setStatusBarColor(window, statusBarColor, 0.0f);
        } else {
            setStatusBarColor(window, statusBarColor, 0.3f);
        }

        int visibility = buildSystemUiFlags(1280, isNightMode);
        window.getDecorView().setSystemUiVisibility(visibility);
    }

    /**
     * The extra flag is added only when the API level is 23 or higher and lightStatusBar is true;
     * for example, 1280 with true on API 23 gives 1280 | 8192 = 9472.
     */
    private final int buildSystemUiFlags(int flags, boolean lightStatusBar) {
        if (Build.VERSION.SDK_INT >= 23 && lightStatusBar) {
            flags |= 8192;
        }

        return flags;
    }

    public final int getStatusBarHeight(Resources resources) {
        return this.getResourceDimen(resources, "status_bar_height");
    }

    public final void setFullscreenForNotch(Activity activity) {
        // On API 28 and later with the FtFeature probe reporting a cutout, the transparent-bar
        // path runs with isNightMode forced to true through mask 2; otherwise NotchUtils applies
        // full-screen flags.
        if (Build.VERSION.SDK_INT >= 28 && NotchUtils.hasVivoNotch(activity)) {
            applyToActivityWithDefaults(this, activity, false, 2, null);
        } else {
            NotchUtils.applyNotchToActivity(activity);
        }
    }

    public final void applyToActivity(Activity activity, boolean isNightMode) {
        Window window = activity == null ? null : activity.getWindow();
        // A null activity, or one without a window, is ignored.
        if (window == null) {
            return;
        }

        applyToWindow(window, isNightMode);
    }

    public final void applyToWindow(Window window, boolean isNightMode) {
        // Any exception from the colour or flag setup is caught and dropped here.
        try {
            applyTransparentStatusBar(window, isNightMode);
        } catch (Exception e) {

        }
    }

    /**
     * A factor of 0 keeps the colour and 1 gives black; white with 0.3 gives 0xFFB2B2B2, since
     * each channel becomes (int)(255*0.7) = 178. The bar-background flag is added so the window
     * paints the colour itself.
     */
    public final void setStatusBarColor(Window window, @ColorInt int statusBarColor, float alphaFactor) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ColorUtils.blendARGB(statusBarColor, Color.BLACK, alphaFactor));
    }

    public final void makeStatusBarTransparent(Activity activity) {
        // Mask 2 replaces the false argument with true.
        applyToActivityWithDefaults(this, activity, false, 2, null);
    }

}
