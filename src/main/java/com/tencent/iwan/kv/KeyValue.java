/*
 * Static key-value facade over one KeyValueStore, which is a NoopKeyValueStore until init receives
 * a non-null store. Primitives and strings pass straight through. Objects are turned into strings
 * by KvConfig's serializer on write and read back with it, so both sides depend on the same
 * serializer.
 */
package com.tencent.iwan.kv;

import com.tencent.iwan.injector.log.Logger2;

public class KeyValue {

	private static KeyValueStore store = new NoopKeyValueStore();

	/**
	 * A null store is ignored and the current one kept; a new store's init runs right after it
	 * becomes current.
	 */
	public static void init(KeyValueStore store) {
		if (store != null) {
			KeyValue.store = store;
			store.init();
		}
	}

	public static boolean contains(String key) {
		return store.containsKey(key);
	}

	public static void remove(String key) {
		store.remove(key);
	}

	public static void putInt(String key, int value) {
		store.put(key, value);
	}

	public static void putLong(String key, long value) {
		store.put(key, value);
	}

	public static void putDouble(String key, double value) {
		store.put(key, value);
	}

	public static void putBoolean(String key, boolean value) {
		store.put(key, value);
	}

	public static void putString(String key, String value) {
		store.put(key, value);
	}

	/**
	 * A null object is written as a null String through put(String, String).
	 */
	public static void putObject(String key, Object obj) {
		String value = null;
		if (obj != null) {
			value = KvConfig.getSerializer().serialize(obj);
		}
		store.put(key, value);
	}

	public static double getDouble(String key, double defaultValue) {
		return store.getDouble(key, defaultValue);
	}

	public static float getFloat(String key, float defaultValue) {
		return store.getFloat(key, defaultValue);
	}

	/**
	 * 读取失败抛出Error时返回默认值
	 */
	public static float getFloatSafe(String key, float defaultValue) {
		float retValue = defaultValue;
		try {
			retValue = store.getFloat(key, defaultValue);
		} catch (Error err) {
			Logger2.error("KV", "getFloat", "getFloat failed: " + err.getCause());
		}
		return retValue;
	}

	public static int getInt(String key, int defaultValue) {
		return store.getInteger(key, defaultValue);
	}

	public static long getLong(String key, long defaultValue) {
		return store.getLong(key, defaultValue);
	}

	public static boolean getBool(String key, boolean defaultValue) {
		return store.getBool(key, defaultValue);
	}

	public static String getString(String key, String defaultValue) {
		return store.getString(key, defaultValue);
	}

	public static <T> T getObject(String key, Class<T> type) {
		// A missing key reaches the serializer as null; with DefaultSerializer the result is null
		// for every key.
		String value = store.getString(key, null);
		return KvConfig.getSerializer().deserialize(value, type);
	}
}
