// Replacement for QAPM's element tags (Tencent QAPM, not served): named values kept on a view or
// other element for as long as the element lives; the plain tag is stored under "tag".
package com.tencent.qapmsdk.athena.trackrecord.element.tag;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class ElementTagger {
    private static final Map<Object, Map<String, Object>> tags = new WeakHashMap<>();

    public static synchronized void setTag(Object element, String tag) {
        setTag(element, "tag", tag);
    }

    public static synchronized void setTag(Object element, String key, Object value) {
        Map<String, Object> map = tags.get(element);
        if (map == null) {
            map = new HashMap<>();
            tags.put(element, map);
        }
        map.put(key, value);
    }
}
