/*
 * HashMap whose put stores an empty string in place of a null value, so values stored through put
 * are never null.
 */
package com.tencent.iwan.basicapi.device;

import java.util.HashMap;

public class NonNullStringMap extends HashMap<String, String> {
    @Override
    public String put(String key, String value) {
        return super.put(key, value == null ? "" : value);
    }
}
