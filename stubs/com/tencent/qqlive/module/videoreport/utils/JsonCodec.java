// Replacement for the DT reporting SDK's JSON helper (Tencent "DT" videoreport, not served): a
// flat map to a JSON object and back; text that is not a JSON object gives null.
package com.tencent.qqlive.module.videoreport.utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class JsonCodec {

    public static String toJson(Map<String, Object> map) {
        return new JSONObject(map).toString();
    }

    public static Map<String, Object> fromJson(String json) {
        try {
            JSONObject object = new JSONObject(json);
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, object.get(key));
            }
            return map;
        } catch (JSONException e) {
            return null;
        }
    }
}
