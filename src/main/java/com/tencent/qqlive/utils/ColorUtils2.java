/*
 * Parses color strings into ARGB ints, falling back to a default instead of throwing.
 */
package com.tencent.qqlive.utils;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

public class ColorUtils2 {

    private final static String TAG = "";

    /**
     * 错误颜色,用于判断是否合法的color
     */
    public static int invalidColor = Integer.MAX_VALUE;

    public static int parseColor(String colorString) {
        return parseColorOrDefault(colorString, 0);
    }

    public static int parseColorOrDefault(String colorString,int defaultColor) {
        // Null or empty input gives the default. Otherwise the string is trimmed first, and an
        // unknown name or malformed hex is caught and logged, which also gives the default.
        // parseColor uses 0, which is fully transparent black.
        int i = defaultColor;
        try {
            if(!TextUtils.isEmpty(colorString)) {
                i = Color.parseColor(colorString.trim());
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }

        return i;
    }

}
