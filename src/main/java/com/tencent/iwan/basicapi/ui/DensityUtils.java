/*
 * Converts dip values to pixels using display metrics that are read once from the application
 * context when the class loads.
 */
package com.tencent.iwan.basicapi.ui;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.tencent.iwan.basicapi.BasicConfig;

@Deprecated
public class DensityUtils {
    /**
     * Resolved during class initialization, so BasicConfig must already hold a context before the
     * first toPixels call.
     */
    private static Context context = BasicConfig.getContext().getApplicationContext();
    private static DisplayMetrics metrics;

    static {
        metrics = context.getResources().getDisplayMetrics();
    }


    /**
     * TypedValue复合单位转化；单位 6 按 density 反算，单位 7 按 scaledDensity 反算，其它单位返回 0
     */
    private static float convertUnit(int unit, float size, DisplayMetrics metrics) {
        switch (unit) {
            case 1://TypedValue.COMPLEX_UNIT_DIP
            case 2://TypedValue.COMPLEX_UNIT_SP
                // For dip, applyDimension multiplies by density; e.g. 6 dip at density 3.0 gives
                // 18.0.
                return TypedValue.applyDimension(unit, size, metrics);
            case 6:
                return size / metrics.density;
            case 7:
                return size / metrics.scaledDensity;
            default:
                return 0;
        }
    }

    /**
     * dip 转为像素
     */
    public static int toPixels(float pix) {
        // The cast truncates toward zero, so 10 dip at density 1.5 yields 15, but 1 dip at density
        // 1.5 yields 1.
        return (int) convertUnit(TypedValue.COMPLEX_UNIT_DIP, pix, metrics);
    }
}
