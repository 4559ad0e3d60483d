/*
 * Null-tolerant emptiness checks for text and collections, plus integer parsing with a fallback
 * value.
 */
package com.tencent.qqlive.utils;

import java.util.Collection;

/**
 * 字符串方法增强工具类
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence cs) {
        return cs==null || cs.length()==0;
    }

    /**
     * 判断列表为空
     */
    public static boolean isEmpty(Collection collection) {
        return collection == null || collection.size() == 0;
    }

    public static boolean isNotEmpty(CharSequence cs) {
        return !isEmpty(cs);
    }

    public static int parseIntOrDefault(String value, int defaultValue) {
        try {
            // Null or empty input gives the default, as does anything parseInt rejects: " 12" with
            // its space, "1.5", or "3000000000", which overflows int.
            if (isNotEmpty(value)) {
                return Integer.parseInt(value);
            }
        }
        catch(NumberFormatException e) {
            // default return
        }
        return defaultValue;
    }
}
