/*
 * Keeps app-level heartbeat key/value pairs as one map stored in HeartBeatStore under a single
 * key. Each change reads the whole map, edits it and writes it back. An empty value deletes a key,
 * and clear drops the stored map.
 */
package com.tencent.qqlive.module.videoreport.heartbeat.app;

import android.text.TextUtils;

import com.tencent.qqlive.module.videoreport.feature.heartbeat.common.HeartBeatStore;

import java.util.HashMap;
import java.util.Map;

/**
 * 应用的心跳维护类
 */
public class AppHeartBeat {

    // 最后一次记录的app心跳数据
    public static final String LAST_APP_HEART_BEAT = "last_app_heart_beat_map";

    /**
     * 设置心跳数据，value为空时删除对应的key。
     *
     * @param pairKey  数据的key
     * @param pairValue  数据的值
     */
    public synchronized static void setHeartBeat(String pairKey, String pairValue) {
        // The read, edit and save run under the class lock, so two concurrent setHeartBeat calls
        // cannot overwrite each other's change.
        Map<String, Object> map = AppHeartBeat.getHeartBeatMap();
        if (null == map) {
            map = new HashMap<>();
        }
        // A null or empty value means delete, and when the key is already absent nothing is
        // written at all.
        if (TextUtils.isEmpty(pairValue)) {
            // value空 值出现于只删除，如果没有key，直接返回，无需删除
            if (!map.containsKey(pairKey)) {
                return;
            }
            map.remove(pairKey);
        } else {
            map.put(pairKey, pairValue);
        }
        AppHeartBeat.saveHeartBeatMap(map);
    }

    public static void removeHeartBeat(String pairKey) {
        setHeartBeat(pairKey, "");
    }

    /**
     * 重置应用内的心跳数据。
     */
    public synchronized static void clear() {
        HeartBeatStore.clear(LAST_APP_HEART_BEAT);
    }

    public static Map<String, Object> getHeartBeatMap(){
        return HeartBeatStore.get(LAST_APP_HEART_BEAT);
    }

    public synchronized static void saveHeartBeatMap(Map<String, Object> map){
        HeartBeatStore.save(LAST_APP_HEART_BEAT, map);
    }
}
