/*
 * Hands out MMKVAdapter instances. obtain keeps one adapter per name in a static map, so every
 * caller asking for the same name shares it and its listeners. createAshmem builds a new ashmem
 * store on each call and never puts it in the map.
 */
package com.tencent.qqlive.modules.vb.kv.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.HashMap;

/**
 * MMKV加工厂，实现所有MMKV的实例化与存储<br/>
 * 保证一个kv对应一个类MMKVAdapter
 */
@SuppressWarnings("WeakerAccess")
public class MMKVRegistry {

    private static HashMap<String, MMKVAdapter> registry = new HashMap<>(4);

    /**
     * Synchronized on the class so that two threads asking for a new name cannot both create and
     * store an adapter.
     */
    public synchronized static MMKVAdapter obtain(String name) {
        if (!KeyValidator.isValid(name)) {
            throw new RuntimeException("the file Name is not valid, it can not contains the chars of \\/:*?\"<>|.");
        }
        MMKVAdapter target = registry.get(name);
        if (target == null) {
            target = new MMKVAdapter(name, KVInitializer.getProcessName(), KVInitializer.getThreadExecutor());
            registry.put(name, target);
        }
        return target;
    }

    @Nullable
    public static MMKVStore createAshmem(Context context, String name) {
        MMKVStore ashmemMMKV = new MMKVStore(context, name, KVInitializer.getProcessName(), KVInitializer.getThreadExecutor());
        if (!ashmemMMKV.isReady()) {
            return null;
        }
        return ashmemMMKV;
    }

    @Nullable
    synchronized static MMKVAdapter get(String name) {
        return registry.get(name);
    }

}
