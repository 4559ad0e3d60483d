// Replacement for the DT reporting SDK's heartbeat store (Tencent "DT" videoreport, not served):
// each heartbeat map is kept as JSON in the SDK's preferences under its own key.
package com.tencent.qqlive.module.videoreport.feature.heartbeat.common;

import android.text.TextUtils;

import com.tencent.qqlive.module.videoreport.utils.AppContext;
import com.tencent.qqlive.module.videoreport.utils.JsonCodec;
import com.tencent.qqlive.module.videoreport.utils.SharedPrefs;

import java.util.Map;

public class HeartBeatStore {

    /** The stored map, or null when nothing is stored. */
    public static Map<String, Object> get(String key) {
        String json = SharedPrefs.getString(AppContext.getContext(), key, "");
        return TextUtils.isEmpty(json) ? null : JsonCodec.fromJson(json);
    }

    public static void save(String key, Map<String, Object> map) {
        SharedPrefs.putString(AppContext.getContext(), key, JsonCodec.toJson(map));
    }

    public static void clear(String key) {
        SharedPrefs.putString(AppContext.getContext(), key, "");
    }
}
