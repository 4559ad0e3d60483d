// Replacement for QAPM's time helpers (Tencent QAPM, not served): dates as "yyyyMMddHHmm" text,
// which compares in time order.
package com.tencent.qapmsdk.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    static final String FORMAT = "yyyyMMddHHmm";

    public static String format(long time) {
        return new SimpleDateFormat(FORMAT, Locale.US).format(new Date(time));
    }

    public static String getDateByDayOffset(int days) {
        return format(System.currentTimeMillis() + days * 24L * 3600 * 1000);
    }

    public static String getDateByMinuteOffset(int minutes) {
        return format(System.currentTimeMillis() + minutes * 60L * 1000);
    }

    /** Whether date a comes before date b; false when either is missing. */
    public static boolean isBefore(String a, String b) {
        return a != null && b != null && a.compareTo(b) < 0;
    }
}
