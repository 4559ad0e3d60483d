/*
 * Makes a window draw full screen, including around a display cutout, and chooses the approach by
 * API level. On API 28 and later it sets immersive full-screen system UI flags and the platform
 * cutout mode. Below that it probes device-specific classes by reflection, checking FtFeature and
 * then HwNotchSizeUtil, and falls back to the same full-screen flags. Each probe returns false
 * instead of throwing when the class or method is absent.
 */
package com.tencent.iwan.basicapi.display;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.tencent.iwan.basicapi.log.Logger2;

import java.lang.reflect.Method;

public class NotchUtils {

    /**
     * @return true 刘海屏, false 非刘海屏
     */
    private static boolean hasHuaweiNotch(Context context) {
        // The outer Throwable catch also absorbs errors such as a null context, so the method
        // returns true or false and does not throw.
        try {
            // Loads the class through the context's class loader and calls its static no-argument
            // hasNotchInScreen; if the class is missing, that is logged and false is returned.
            ClassLoader cl = context.getClassLoader();
            try {
                Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
                Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
                return (boolean) get.invoke(HwNotchSizeUtil);
            } catch (ClassNotFoundException e) {
                Logger2.error("Notch", "hasNotchAtHuawei ClassNotFoundException");
            } catch (NoSuchMethodException e) {
                Logger2.error("Notch", "hasNotchAtHuawei NoSuchMethodException");
            } catch (Exception e) {
                Logger2.error("Notch", "hasNotchAtHuawei Exception");
            }
        } catch (Throwable e) {

        }
        return false;
    }

    /**
     * @return true 刘海屏, false 非刘海屏
     */
    public static boolean hasVivoNotch(Context context) {
        try {
            ClassLoader cl = context.getClassLoader();
            try {
                // Calls the static isFeatureSupport(int) of FtFeature with the constant flag; a
                // missing class or method is logged and yields false.
                Class ftFeature = cl.loadClass("android.util.FtFeature");
                Method get = ftFeature.getMethod("isFeatureSupport", int.class);
                boolean ret = (boolean) get.invoke(ftFeature, 0x00000020);//是否有刘海屏
                return ret;
            } catch (ClassNotFoundException e) {
                Logger2.error("Notch", "hasNotchAtVoio ClassNotFoundException");
            } catch (NoSuchMethodException e) {
                Logger2.error("Notch", "hasNotchAtVoio NoSuchMethodException");
            } catch (Exception e) {
                Logger2.error("Notch", "hasNotchAtVoio Exception");
            }
        } catch (Throwable e) {

        }
        return false;
    }

    /**
     * 设置全屏
     */
    public static void applyNotchToActivity(Activity activity) {
        applyNotchToWindow(activity.getWindow(), activity);
    }

    /**
     * 设置沉浸全屏, 适用于所有的window对象
     */
    public static void applyNotchToWindow(Window window, Context context) {
        // On API 28 and later the platform cutout mode is used, so no device probe runs.
        if (Build.VERSION.SDK_INT >= 28) {
            // 全屏显示，隐藏状态栏和导航栏，拉出后会显示。
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE);

            // 适配刘海屏
            final WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
            // The edited attributes take effect only once they are written back.
            window.setAttributes(attributes);

        } else {
            // Below API 28 the FtFeature probe runs first; the HwNotchSizeUtil probe runs only if
            // the first reports no cutout.
            if (hasVivoNotch(context)) {
                // Unlike the other branches, this set omits SYSTEM_UI_FLAG_FULLSCREEN and
                // SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION and adds a raw window flag instead.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE);
                window.addFlags(0x08000000);
            } else if (hasHuaweiNotch(context)) {
                // 全屏显示，隐藏状态栏和导航栏，拉出后会显示。
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE);

            } else {
                // With no cutout detected, the same flags as the HwNotchSizeUtil branch are set,
                // so both branches end identically.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE);
            }
        }
    }

}
