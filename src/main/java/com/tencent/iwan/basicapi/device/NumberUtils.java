/*
 * Tests whether text parses with Double.parseDouble; null or unparsable input returns false.
 */
package com.tencent.iwan.basicapi.device;

public class NumberUtils {

    /**
     * 判断字符串是否为数字
     *
     * @param str 字符串
     * @return 是不是数字
     */
    public static boolean isNumeric(String str) {
        try {
            Double.parseDouble(str);
        } catch (Exception e) {
            return false;
        }
        return true;
    }
}
