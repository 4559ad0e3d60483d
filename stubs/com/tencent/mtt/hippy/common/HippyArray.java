// Stand-in for the Hippy engine (not served): the list passed between script and native code; a
// native method's arguments arrive as one. Numbers convert on read.
package com.tencent.mtt.hippy.common;

import java.util.ArrayList;
import java.util.List;

public class HippyArray {
    private final List<Object> data = new ArrayList<>();

    public void pushObject(Object value) {
        data.add(value);
    }

    public int size() {
        return data.size();
    }

    public Object get(int index) {
        return data.get(index);
    }

    public String getString(int index) {
        Object value = data.get(index);
        return value == null ? null : value.toString();
    }

    public boolean getBoolean(int index) {
        Object value = data.get(index);
        return value instanceof Boolean && (Boolean) value;
    }

    public int getInt(int index) {
        return ((Number) data.get(index)).intValue();
    }

    public long getLong(int index) {
        return ((Number) data.get(index)).longValue();
    }

    public double getDouble(int index) {
        return ((Number) data.get(index)).doubleValue();
    }
}
