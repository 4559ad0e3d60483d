// Stand-in for QAPM's experiment buckets (Tencent QAPM, not served): bucket name to the time it
// was joined.
package com.tencent.qapmsdk.athena.eventcon.bucket;

import java.util.HashMap;

public class EventBuckets extends HashMap<String, Long> {

    public void putBucket(String name, long time) {
        put(name, time);
    }

    public void addBucket(String name) {
        put(name, System.currentTimeMillis());
    }
}
