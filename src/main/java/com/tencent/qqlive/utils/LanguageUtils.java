package com.tencent.qqlive.utils;

import java.util.Locale;

public class LanguageUtils {

    /**
     * Locale.getLanguage() still gives the old ISO 639 codes for Hebrew, Indonesian and Yiddish;
     * they are turned into the current ones ("iw" gives "he"). Other codes come back lower case.
     */
    public static String convert(String language) {
        if (language == null) {
            return "";
        }
        String code = language.toLowerCase(Locale.US);
        switch (code) {
            case "iw":
                return "he";
            case "in":
                return "id";
            case "ji":
                return "yi";
            default:
                return code;
        }
    }
}
