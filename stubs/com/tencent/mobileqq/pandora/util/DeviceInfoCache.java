// Replacement for the Pandora device-info SDK's persistent value cache (not served): the values
// are kept in the app's preferences, one key each.
package com.tencent.mobileqq.pandora.util;

import android.content.Context;
import android.content.SharedPreferences;

public class DeviceInfoCache {

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("pandora_device_info", Context.MODE_PRIVATE);
    }

    public static boolean contains(Context context, String key) {
        return preferences(context).contains(key);
    }

    public static String get(Context context, String key) {
        return preferences(context).getString(key, "");
    }

    public static void put(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }
}
