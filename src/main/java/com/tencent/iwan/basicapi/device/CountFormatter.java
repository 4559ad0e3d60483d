/*
 * Formats a count for display and caps it with a plus sign: formatCapped(120, 99) returns "99+",
 * while formatCapped(99, 99) returns "99".
 */
package com.tencent.iwan.basicapi.device;

import java.text.DecimalFormat;

public class CountFormatter {

    private final static DecimalFormat FORMAT = new DecimalFormat("#");

    public static String formatCapped(int count, int cap) {
        if (count > cap) {
            return String.valueOf(cap) + "+";
        }
        return String.valueOf(count);
    }
}
