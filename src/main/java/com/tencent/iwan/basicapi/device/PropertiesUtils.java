/*
 * Copies a Properties object into a new HashMap; null input gives an empty map.
 */
package com.tencent.iwan.basicapi.device;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public final class PropertiesUtils {
    public static final Map<String, String> toMap(final Properties properties) {
        final Map<String, String> map = new HashMap<>();
        if (properties == null) {
            return map;
        }
        // stringPropertyNames includes default properties and skips any entry whose key or value
        // is not a String.
        for (final String name : properties.stringPropertyNames()) {
            final String prop = properties.getProperty(name);
            map.put(name, prop);
        }
        return map;
    }
}
