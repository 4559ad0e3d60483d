/*
 * Implements IVBKVService by forwarding every call to one MMKVAdapter fetched from MMKVRegistry at
 * construction. Because the registry caches adapters by name, two services made with the same name
 * share storage and registered listeners, so a listener added through one sees writes made through
 * the other. Apart from widening a byte to an int and locking on listener registration, each
 * method only picks the matching adapter overload; the notify flag, listener callbacks and
 * broadcasts are all handled by the adapter.
 */
package com.tencent.qqlive.modules.vb.kv.service;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.kv.adapter.MMKVAdapter;
import com.tencent.qqlive.modules.vb.kv.adapter.MMKVRegistry;
import com.tencent.qqlive.modules.vb.kv.callback.Callback;
import com.tencent.qqlive.modules.vb.kv.callback.KVListener;
import com.tencent.qqlive.modules.vb.kv.callback.KVWriteCallback;

import java.util.Set;

class VBMMKVService implements IVBKVService {
    /**
     * 实际的存储方案委托给MMKVAdapter实现
     */
    protected MMKVAdapter mVBMMKV;

    /**
     * init is overridable and runs from the constructor; a subclass that replaces it must set
     * mVBMMKV itself, or every method here throws NullPointerException.
     */
    VBMMKVService(String name) {
        init(name);
    }

    protected void init(String name) {
        mVBMMKV = MMKVRegistry.obtain(name);
    }

    @Override
    public void put(@NonNull String key, byte value, boolean notify) {
        // The byte is widened to an int and stored with putInt, so it reads back through
        // getInteger. For example, (byte) -1 is stored as the int -1 and, when notify is true and
        // the write succeeds, broadcast with type value_type_int.
        mVBMMKV.putInt(key, value, notify);
    }

    @Override
    public void put(@NonNull String key, double value, boolean notify) {
        mVBMMKV.putDouble(key, value, notify);
    }

    @Override
    public void put(@NonNull String key, boolean value) {
        mVBMMKV.putBoolean(key, value);
    }

    @Override
    public void put(@NonNull String key, float value) {
        mVBMMKV.putFloat(key, value);
    }

    @Override
    public void put(@NonNull String key, float value, boolean notify) {
        mVBMMKV.putFloat(key, value, notify);
    }

    @Override
    public void put(@NonNull String key, boolean value, boolean notify) {
        mVBMMKV.putBoolean(key, value, notify);
    }

    @Override
    public void put(@NonNull String key, int value) {
        // Unlike the other two-argument puts, this reaches the adapter's putInt without a notify
        // flag, and that overload broadcasts to other processes after every successful write.
        mVBMMKV.putInt(key, value);
    }

    @Override
    public void put(@NonNull String key, int value, boolean notify) {
        mVBMMKV.putInt(key, value, notify);
    }

    @Override
    public void put(@NonNull String key, long value) {
        mVBMMKV.putLong(key, value);
    }

    @Override
    public void put(@NonNull String key, long value, boolean notify) {
        mVBMMKV.putLong(key, value, notify);
    }

    @Override
    public void put(@NonNull String key, double value) {
        mVBMMKV.putDouble(key, value);
    }

    @Override
    public void put(@NonNull String key, byte[] bytes) {
        mVBMMKV.putBytes(key, bytes);
    }

    @Override
    public void put(@NonNull String key, String value) {
        mVBMMKV.putString(key, value);
    }

    @Override
    public void put(@NonNull String key, String value, boolean notify) {
        mVBMMKV.putString(key, value, notify);
    }

    @Override
    public void putObjAsync(@NonNull String key, Object value, KVWriteCallback callback, boolean notify) {
        // The write and the callback run on the adapter's executor. onWritten is called after
        // putObjSync returns, whatever the write result, and listeners fire first, on that same
        // thread.
        mVBMMKV.putObjAsync(key, value, callback, notify);
    }

    @Override
    public void putObjAsync(@NonNull String key, Object value, KVWriteCallback callback) {
        mVBMMKV.putObjAsync(key, value, callback);
    }

    @Override
    public void putObjSync(@NonNull String key, Object value, boolean notify) {
        // The value is stored as Gson JSON; a null value stores a null string and, with notify,
        // broadcasts with a null class.
        mVBMMKV.putObjSync(key, value, notify);
    }

    @Override
    public void putObjSync(@NonNull String key, Object value) {
        mVBMMKV.putObjSync(key, value);
    }

    @Override
    public void putStringSet(@NonNull String key, @Nullable Set<String> value, boolean notify) {
        // A null set is not written: listeners get onUnchanged and nothing is broadcast.
        mVBMMKV.putStringSet(key, value, notify);
    }

    @Override
    public void putStringSet(@NonNull String key, @Nullable Set<String> values) {
        mVBMMKV.putStringSet(key, values);
    }

    @Override
    public void importFromSharedPreferences(SharedPreferences preferences) {
        mVBMMKV.importFromSharedPreferences(preferences);
    }

    @Override
    public int getInteger(String key, int defaultValue) {
        return mVBMMKV.getInteger(key, defaultValue);
    }

    @Override
    public String getString(String key, String defaultValue) {
        return mVBMMKV.getString(key, defaultValue);
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return mVBMMKV.getLong(key, defaultValue);
    }

    @Override
    public float getFloat(String key, float defaultValue) {
        return mVBMMKV.getFloat(key, defaultValue);
    }

    @Override
    public double getDouble(String key, double defaultValue) {
        return mVBMMKV.getDouble(key, defaultValue);
    }

    @Override
    public boolean getBool(String key, boolean defaultValue) {
        return mVBMMKV.getBool(key, defaultValue);
    }

    @Override
    public byte[] getBytes(String key) {
        return mVBMMKV.getBytes(key);
    }

    @Override
    public <T> T getObjSync(String key, Class<T> clazz) {
        // Reads the JSON string and parses it with Gson into clazz; a missing key yields a null
        // string, which Gson turns into null.
        return mVBMMKV.getObjSync(key, clazz);
    }

    @Override
    public <T> void getObjAsync(String key, Class<T> clazz, Callback<T> callback) {
        mVBMMKV.getObjAsync(key, clazz, callback);
    }

    @Override
    public Set<String> getStringSet(String key, @Nullable Set<String> defaultValue) {
        return mVBMMKV.getStringSet(key, defaultValue);
    }

    @Override
    public String[] allKeys() {
        return mVBMMKV.allKeys();
    }

    @Override
    public void clear() {
        mVBMMKV.clear();
    }

    @Override
    public void remove(String key) {
        mVBMMKV.remove(key);
    }

    @Override
    public void commit() {
        mVBMMKV.commit();
    }

    @Override
    public void apply() {
        mVBMMKV.apply();
    }

    @Override
    public long count() {
        return mVBMMKV.count();
    }

    @Override
    public boolean containsKey(String key) {
        return mVBMMKV.containsKey(key);
    }

    @Override
    public synchronized boolean registerListener(KVListener listener) {
        // The adapter rejects a null listener or one with an empty key, returning false without
        // registering it.
        return mVBMMKV.registerListener(listener);
    }

    @Override
    public synchronized boolean unRegisterListener(KVListener listener) {
        return mVBMMKV.unRegisterListener(listener);
    }

    @Override
    public String getName() {
        return mVBMMKV.getName();
    }
}
