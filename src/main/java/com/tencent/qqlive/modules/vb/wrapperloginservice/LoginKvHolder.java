/*
 * Gives the login wrapper static access to one shared KeyValueStore that is installed later
 * through setSupplier. Every read and write goes straight to that store, and logs an error instead
 * while no store is set. Listener registrations made before the store exists are held in
 * pendingListeners. setSupplier then replays them against the new store, so callers such as
 * LoginRequestDispatcher can register during construction, before the store is ready.
 */
package com.tencent.qqlive.modules.vb.wrapperloginservice;

import com.tencent.qqlive.modules.vb.loginservice.KeyValueStore;
import com.tencent.qqlive.modules.vb.loginservice.LogSink;

import java.util.HashMap;
import java.util.Map;

class LoginKvHolder {
    private static KeyValueStore store;
    /**
     * This map is keyed by storage key, so a second registration for the same key made before a
     * store exists replaces the first one; every access synchronizes on the map itself.
     */
    private static HashMap<String, LogSink> pendingListeners = new HashMap<>();

    public static <T> T getObject(String key, Class<T> classOfT) {
        if (null != store) {
            return store.getObject(key, classOfT);
        } else {
            Logger2.error("WrapperLoginStorage", " kv is null, key:" + key);
        }
        return null;
    }

    public static String getString(String key, String defaultValue) {
        if (null != store) {
            return store.getString(key, defaultValue);
        } else {
            Logger2.error("WrapperLoginStorage", " kv is null, key:" + key);
        }
        return null;
    }

    public static void putObject(String key, Object value) {
        if (null != store) {
            store.putObject(key, value);
        } else {
            Logger2.error("WrapperLoginStorage", " kv is null, key:" + key);
        }
    }

    public static void putString(String key, String value) {
        if (null != store) {
            store.putString(key, value);
        } else {
            Logger2.error("WrapperLoginStorage", " kv is null, key:" + key);
        }
    }

    /**
     * When no store is set, the listener is parked and true is returned, so the caller cannot tell
     * a deferred registration from an immediate one.
     */
    public static boolean registerListener(String key, LogSink logSink) {
        if (null != store) {
            return store.registerListener(key, logSink);
        } else {
            Logger2.error("WrapperLoginStorage", " kv is null, key:" + key);
            synchronized (pendingListeners) {
                pendingListeners.put(key, logSink);
            }
        }
        return true;
    }

    /**
     * The store field is assigned before the pending map is drained, so a registration racing with
     * this call either reaches the new store directly or is queued and then drained here. Passing
     * null leaves queued listeners in place for a later supplier.
     */
    public static void setSupplier(KeyValueStore store) {
        Logger2.info("WrapperLoginStorage", "setSupplier kv" + store);
        LoginKvHolder.store = store;
        synchronized (pendingListeners) {
            if (pendingListeners.size() > 0 && LoginKvHolder.store != null) {
                for (Map.Entry<String, LogSink> entry : pendingListeners.entrySet()) {
                    LoginKvHolder.store.registerListener(entry.getKey(), entry.getValue());
                }
                pendingListeners.clear();
            }
        }
    }
}
