// Stand-in for the Hippy engine (not served): the key-value object passed between script and
// native code. Missing or null values read as null, 0 or false.
package com.tencent.mtt.hippy.common;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class HippyMap {
    private final Map<String, Object> data = new LinkedHashMap<>();

    public void pushString(String key, String value) {
        data.put(key, value);
    }

    public void pushInt(String key, int value) {
        data.put(key, value);
    }

    public void pushBoolean(String key, boolean value) {
        data.put(key, value);
    }

    public String getString(String key) {
        Object value = data.get(key);
        return value == null ? null : value.toString();
    }

    public int getInt(String key) {
        Object value = data.get(key);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public boolean getBoolean(String key) {
        Object value = data.get(key);
        return value instanceof Boolean && (Boolean) value;
    }

    public HippyMap getMap(String key) {
        Object value = data.get(key);
        return value instanceof HippyMap ? (HippyMap) value : null;
    }

    public boolean containsKey(String key) {
        return data.containsKey(key);
    }

    public boolean isNull(String key) {
        return data.get(key) == null;
    }

    public Set<Map.Entry<String, Object>> entrySet() {
        return data.entrySet();
    }

    @Override
    public String toString() {
        return data.toString();
    }
}
