/*
 * Storage of strings and typed objects by key, plus registering a LogSink against a key with a
 * boolean result.
 */
package com.tencent.qqlive.modules.vb.loginservice;

public interface KeyValueStore {
    String getString(String key, String defaultValue);

    void putString(String key, String val);

    boolean registerListener(String key, LogSink sink);

    void putObject(String key, Object value);

    <T> T getObject(String key, Class<T> clazz);
}
