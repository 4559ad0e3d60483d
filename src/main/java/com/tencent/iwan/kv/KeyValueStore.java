/*
 * Storage contract behind KeyValue: typed put and get pairs, plus containsKey and remove.
 * KeyValue.init calls init when it installs the store. NoopKeyValueStore and VBKeyValueStore
 * implement it.
 */
package com.tencent.iwan.kv;

public interface KeyValueStore {

	boolean containsKey(String key);

	void init();

	void put(String key, int value);

	void put(String key, long value);

	void put(String key, double value);

	void put(String key, boolean value);

	void put(String key, String value);

	void remove(String key);

	double getDouble(String key, double defaultValue);

	float getFloat(String key, float defaultValue);

	int getInteger(String key, int defaultValue);

	long getLong(String key, long defaultValue);

	boolean getBool(String key, boolean defaultValue);

	String getString(String key, String defaultValue);
}
