/*
 * Parses JSON with Gson but returns null instead of throwing, both for a null Gson and for any
 * parse failure.
 */
package com.tencent.iwan.basiccomponent.util;

import com.google.gson.Gson;
import com.tencent.iwan.injector.log.Logger2;

import java.lang.reflect.Type;

public class SafeGson {

    public static <T> T fromJson(Gson gson, String json, Type type) {
        if (gson == null)
            return null;
        try {
            return gson.fromJson(json, type);
        } catch (Exception e) {
            Logger2.error("GsonSafe", "fromJson",
                    "type:" + type + " wrong json:" + json);
        }
        return null;
    }

    public static <T> T fromJsonWithNewGson(String json, Type type) {
        return fromJson(new Gson(), json, type);
    }

}
