/*
 * Static gateway between the library and the host's KeyValueStore; every provider read, write and
 * observer registration passes through it. Until setStore runs, writes are dropped, registration
 * returns false, and reads return 0 or an empty string.
 */
package com.tencent.qqlive.modules.vb.platforminfo.info;

class PlatformInfoStorage {

    private static KeyValueStore store;

    /**
     * Without a store this returns 0, not defaultValue; with one, default handling is left to the
     * store.
     */
    static float readFloat(String key, float defaultValue) {
        return store == null ? 0 : store.getFloat(key, defaultValue);
    }

    static int readInt(String key, int defaultValue) {
        return store == null ? 0 : store.getInteger(key, defaultValue);
    }

    /**
     * Returns an empty string, not defaultValue, when no store is set.
     */
    static String readString(String key, String defaultValue) {
        return store == null ? "" : store.getString(key, defaultValue);
    }

    static void writeFloat(String key, float value, boolean commit) {
        if (store == null) {
            return;
        }
        store.put(key, value, commit);
    }

    static void writeInt(String key, int value, boolean commit) {
        if (store == null) {
            return;
        }
        store.put(key, value, commit);
    }

    static void writeString(String key, String value, boolean commit) {
        if (store == null) {
            return;
        }
        store.put(key, value, commit);
    }

    /**
     * Returns false when no store is set, so observers registered before setStore stay
     * unregistered.
     */
    public static boolean registerObserver(ValueObserver valueObserver) {
        return store == null ? false : store.registerObserver(valueObserver);
    }

    static void setStore(KeyValueStore store) {
        PlatformInfoStorage.store = store;
    }
}
