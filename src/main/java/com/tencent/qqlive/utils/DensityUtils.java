/*
 * Converts between dp and pixels by the display density, forwarding some calls to AppUtils and
 * AppContext, and adds small view and resource helpers. The overloads without a context take the
 * application from AppInfo, so they need AppInfo.init to have run first.
 */
package com.tencent.qqlive.utils;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

/**
 * dp/px conversion and screen size, from the display metrics of the app context.
 */
public class DensityUtils {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest for positive values: 10dp at density 2.75
        // gives 27.5 + 0.5 = 28.0, cast to 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dp2px(float dpValue) {
        return AppUtils.dpToPx(dpValue);
    }

    public static int dpToPx(float dpValue) {
        return AppUtils.dpToPx(dpValue);
    }

    public static int pxToDp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding the other way: 100px at density 3 gives 33.33 + 0.5, cast to 33.
        return (int) (pxValue / scale + 0.5f);
    }

    public static int pxToDp(float pxValue) {
        return pxToDp(AppInfo.getContext(), pxValue);
    }

    public static int getScreenWidth() {
        return AppUtils.getScreenWidth();
    }

    public static int getScreenHeight() {
        return AppContext.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 0 when the resource is missing.
     */
    public static int getDimensionPixelSize(Resources resources, int resId) {
        try {
            return resources.getDimensionPixelSize(resId);
        } catch (Resources.NotFoundException e) {
            return 0;
        }
    }

    /**
     * Shows the view or sets it GONE; a null view is ignored.
     */
    public static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
