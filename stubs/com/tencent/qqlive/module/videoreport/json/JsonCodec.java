// Replacement for the DT reporting SDK's JSON helper (Tencent "DT" videoreport, not served):
// reads a JSON object into a map with Android's org.json.
package com.tencent.qqlive.module.videoreport.json;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class JsonCodec {

    /** The members of a JSON object, with org.json's values; null when the text is not one. */
    public static Map<String, Object> jsonToMap(String json) {
        if (json == null) {
            return null;
        }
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
