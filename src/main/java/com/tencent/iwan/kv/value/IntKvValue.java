/*
 * Integer KvValue: read returns the stored int for key, or defaultValue when absent; write stores
 * it.
 */
package com.tencent.iwan.kv.value;

import com.tencent.iwan.kv.KeyValue;

public class IntKvValue extends KvValue<Integer> {
  public IntKvValue(String key, Integer defaultValue) {
    super(key, defaultValue);
  }

  @Override
  protected Integer read() {
    return KeyValue.getInt(key, defaultValue);
  }

  public void write(Integer value) {
    KeyValue.putInt(key, value);
  }
}
