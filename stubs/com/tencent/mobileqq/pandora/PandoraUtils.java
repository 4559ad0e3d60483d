// Stand-in for the Pandora device-id SDK (not served): the id is a random UUID made on first use
// and kept in the app's preferences; there is no extra device data.
package com.tencent.mobileqq.pandora;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PandoraUtils {

    public static synchronized String getPandoraId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pandora", Context.MODE_PRIVATE);
        String id = preferences.getString("pandora_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString("pandora_id", id).apply();
        }
        return id;
    }

    public static String getPandoraExtra(Context context) {
        return "";
    }
}
