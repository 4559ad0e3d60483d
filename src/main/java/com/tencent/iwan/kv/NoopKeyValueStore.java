/*
 * Store that keeps nothing: puts, remove and init do nothing, and containsKey is false. KeyValue
 * uses it until a real store is installed.
 */
package com.tencent.iwan.kv;

public class NoopKeyValueStore implements KeyValueStore {

	@Override
	public void init() {
	}

	@Override
	public boolean containsKey(String key) {
		return false;
	}

	@Override
	public void put(String key, int value) {
	}

	@Override
	public void put(String key, long value) {
	}

	@Override
	public void put(String key, double value) {
	}

	@Override
	public void put(String key, boolean value) {
	}

	@Override
	public void put(String key, String value) {
	}

	@Override
	public void remove(String key) {

	}

	/**
	 * Getters ignore defaultValue and return 0, false or an empty string, so getInt("k", 5) gives
	 * 0 and getString("k", null) gives "".
	 */
	@Override
	public double getDouble(String key, double defaultValue) {
		return 0.0;
	}

	@Override
	public float getFloat(String key, float defaultValue) {
		return 0.0f;
	}

	@Override
	public int getInteger(String key, int defaultValue) {
		return 0;
	}

	@Override
	public long getLong(String key, long defaultValue) {
		return 0L;
	}

	@Override
	public boolean getBool(String key, boolean defaultValue) {
		return false;
	}

	@Override
	public String getString(String key, String defaultValue) {
		return "";
	}
}
