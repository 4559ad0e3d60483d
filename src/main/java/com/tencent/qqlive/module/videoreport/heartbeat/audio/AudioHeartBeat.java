/*
 * Stores audio heartbeat key/value pairs as a JSON object string in shared preferences under one
 * key. setHeartBeat decodes the stored map, adds, changes or removes one pair, and re-encodes the
 * whole map. clear writes an empty string, which getHeartBeatMap then reports as no map.
 */
package com.tencent.qqlive.module.videoreport.heartbeat.audio;

import android.text.TextUtils;

import com.tencent.qqlive.module.videoreport.utils.AppContext;
import com.tencent.qqlive.module.videoreport.utils.JsonCodec;
import com.tencent.qqlive.module.videoreport.utils.SharedPrefs;

import java.util.HashMap;
import java.util.Map;

public class AudioHeartBeat {

    // 最后一次记录的心跳数据
    private static final String LAST_AUDIO_HEART_BEAT = "last_audio_heart_beat_map";

    public static Map<String, Object> getHeartBeatMap(){
        String json = SharedPrefs.getString(AppContext.getContext(), LAST_AUDIO_HEART_BEAT, "");
        // Null means nothing is stored or the data was cleared, so callers must check for it
        // before use.
        return TextUtils.isEmpty(json) ? null :  JsonCodec.fromJson(json);
    }

    /**
     * 添加全局键值对 添加/修改，value为空时删除对应的key
     *
     * @param subKey   数据的key
     * @param subValue 数据对应的值
     */
    public static synchronized void setHeartBeat(String subKey, String subValue) {
        Map<String, Object> map = getHeartBeatMap();
        if (null == map) {
            map = new HashMap<>();
        }
        // An empty value removes the key, and if the key is already absent the preference is left
        // untouched.
        if (TextUtils.isEmpty(subValue)) {
            // value空 值出现于只删除，如果没有key，直接返回，无需删除
            if (!map.containsKey(subKey)) {
                return;
            }
            map.remove(subKey);
        } else {
            map.put(subKey, subValue);
        }
        String json = JsonCodec.toJson(map);
        SharedPrefs.putString(AppContext.getContext(), LAST_AUDIO_HEART_BEAT, json);
    }

    // 重置audio 心跳数据
    public static synchronized void clear() {
        SharedPrefs.putString(AppContext.getContext(), LAST_AUDIO_HEART_BEAT, "");
    }

}
