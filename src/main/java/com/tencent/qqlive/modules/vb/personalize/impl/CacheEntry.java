package com.tencent.qqlive.modules.vb.personalize.impl;

/**
 * A store key whose change is pushed here: the store's listener copies the new value and extra in,
 * then calls onChanged.
 */
public abstract class CacheEntry {
    public final String key;
    public Object value;
    public Object extra;

    public CacheEntry(String key) {
        this.key = key;
    }

    public void onChanged() {
    }
}
