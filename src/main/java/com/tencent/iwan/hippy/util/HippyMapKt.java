/*
 * Copies a HippyMap's entries into a new HashMap so the result can be handled as an ordinary Java
 * Map.
 */
package com.tencent.iwan.hippy.util;

import com.tencent.mtt.hippy.common.HippyMap;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 功能介绍：toMap用于将HippyMap转换为一般Map，修改返回的Map不影响该HippyMap
 */
public final class HippyMapKt {
    /**
     * map must not be null. The copy is shallow, so nested maps and other mutable values stay
     * shared with the HippyMap.
     */
    public static final Map<String, Object> toMap(HippyMap map) {
        Set<Map.Entry<String,Object>> entrySet = map.entrySet();
        Map<String, Object> data = new HashMap();
        for (Map.Entry<String, Object> it : entrySet) {
            String key = it.getKey();
            Object value = it.getValue();
            data.put(key, value);
        }
        return data;
    }
}
