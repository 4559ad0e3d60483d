/*
 * Key-value persistence contract: typed synchronous reads and writes, plus change listeners per
 * cache entry.
 */
package com.tencent.qqlive.modules.vb.personalize.impl;

public interface PersonalizeKvStore {
    boolean registerListener(CacheEntry entry);

    <T> T getObjSync(String key, Class<T> clazz);

    void putObjSync(String key, Object object);
}
