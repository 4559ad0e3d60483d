/*
 * Static wrapper that forwards string reads and writes to the one KeyValueStore installed by
 * setStore.
 */
package com.tencent.qqlive.modules.vb.loginservice;

class LoginKeyValueStore {

    private static KeyValueStore store = null;

    public static void setStore(KeyValueStore store) {
        LoginKeyValueStore.store = store;
    }

    /**
     * setStore must run before any get or put, because until then store is null.
     */
    public static String getStringValue(String key, String defValue) {
        return store.getString(key, defValue);
    }

    public static void putStringValue(String key, String value) {
        store.putString(key, value);
    }
}
