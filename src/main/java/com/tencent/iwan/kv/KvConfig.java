/*
 * Holds the serializer and delayed executor shared by the kv package, and wires a store into
 * KeyValue.
 */
package com.tencent.iwan.kv;

import com.tencent.iwan.injector.support.DefaultDelayedExecutor;
import com.tencent.iwan.injector.support.DefaultSerializer;
import com.tencent.iwan.injector.support.DelayedExecutor;
import com.tencent.iwan.injector.support.Serializer;
import com.tencent.iwan.kv.cache.KvCache;

public class KvConfig {
    private static Serializer serializer;
    private static DelayedExecutor executor;

    static {
        serializer = new DefaultSerializer();
        executor = new DefaultDelayedExecutor();
    }

    /**
     * A null argument keeps the current value. The refresh is scheduled on every call, after the
     * store is installed.
     */
    public static void configure(KeyValueStore store, Serializer serializer, DelayedExecutor executor) {
        KeyValue.init(store);

        if (serializer != null) {
            KvConfig.serializer = serializer;
        }

        if (executor != null) {
            KvConfig.executor = executor;
        }

        KvCache.scheduleRefresh(1000L);
    }

    public static Serializer getSerializer() {
        return serializer;
    }

    public static DelayedExecutor getExecutor() {
        return executor;
    }

}
