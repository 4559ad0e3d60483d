/*
 * Host-supplied storage backend for the library. It provides typed gets with defaults, typed puts
 * with a commit flag, a store name and observer registration by key.
 */
package com.tencent.qqlive.modules.vb.platforminfo.info;

public interface KeyValueStore {

    void setStoreName(String storeName);

    boolean registerObserver(ValueObserver valueObserver);

    float getFloat(String key, float defaultValue);

    int getInteger(String key, int defaultValue);

    String getString(String key, String defaultValue);

    void put(String key, float value, boolean commit);

    void put(String key, int value, boolean commit);

    void put(String key, String value, boolean commit);

}
