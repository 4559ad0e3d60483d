package com.tencent.qqlive.modules.vb.kv.service;

import android.text.TextUtils;

import androidx.annotation.Nullable;

public class VBKVServiceFactory {

    /**
     * 创建{@link IVBKVService}的对象<br/>
     * VBKVServiceFactory会自动缓存处理过的kv，对于同样的kv，不会重复创建，互相之间亦不影响
     *
     * @param name kv标识，用于指定不同的MMKV存储实体<br/>
     *             若name是一个空字符串，会使用KVBootstrap中定义的默认kv标识替换
     */
    public static IVBKVService create(String name) {
        // A null or empty name falls back to the default name. Each call returns a new wrapper,
        // but wrappers with the same name share one cached adapter, along with its data and
        // listeners.
        if (TextUtils.isEmpty(name)) {
            name = KVBootstrap.getDefaultName();
        }
        return new VBMMKVService(name);
    }

    /**
     * 创建基于匿名共享内存的MMKV实体<br/>
     *
     * @param name kv标识<br/>
     *             若name是一个空字符串，会使用KVBootstrap中定义的默认kv标识替换
     * @return null表示创建失败
     */
    @Nullable
    public static IVBAshmemMMKVService createAshmemMMKVService(String name) {
        if (TextUtils.isEmpty(name)) {
            // The fallback here is the default name, the same one that create uses.
            name = KVBootstrap.getDefaultName();
        }
        VBAshmemMMKVService service = new VBAshmemMMKVService(KVBootstrap.getAppContext(), name);
        // Returns null rather than a service with no store behind it.
        if (!service.isValid()) {
            return null;
        }
        return service;
    }


}
