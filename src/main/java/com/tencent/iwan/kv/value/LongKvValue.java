/*
 * Long KvValue: read returns the stored long for key, or defaultValue when absent; write stores
 * it.
 */
package com.tencent.iwan.kv.value;

import com.tencent.iwan.kv.KeyValue;

public class LongKvValue extends KvValue<Long> {
  public LongKvValue(String key, Long defaultValue) {
    super(key, defaultValue);
  }

  @Override
  protected Long read() {
    return KeyValue.getLong(key, defaultValue);
  }

  public void write(Long value) {
    KeyValue.putLong(key, value);
  }
}
