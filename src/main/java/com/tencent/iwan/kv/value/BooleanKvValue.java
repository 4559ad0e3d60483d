/*
 * Boolean KvValue that reads its key from KeyValue with the stored default and writes either
 * directly or with failures logged.
 */
package com.tencent.iwan.kv.value;

import com.tencent.iwan.injector.log.Logger2;
import com.tencent.iwan.kv.KeyValue;

public class BooleanKvValue extends KvValue<Boolean> {
  public BooleanKvValue(String key, Boolean defaultValue) {
    super(key, defaultValue);
  }

  @Override
  protected Boolean read() {
    return KeyValue.getBool(key, defaultValue);
  }

  public void write(Boolean value) {
    KeyValue.putBoolean(key, value);
  }

  /**
   * Only Error is caught and logged with its cause; an Exception from the put still reaches the
   * caller.
   */
  public void writeQuietly(Boolean value) {
    try {
      KeyValue.putBoolean(key, value);
    } catch (Error e) {
      Logger2.error("KVBool", "", "put failed: " + e.getCause());
    }
  }
}
