/*
 * String KvValue: read returns the stored string for key, or defaultValue when absent; write
 * stores it.
 */
package com.tencent.iwan.kv.value;

import com.tencent.iwan.kv.KeyValue;

public class StringKvValue extends KvValue<String> {
  public StringKvValue(String key, String defaultValue) {
    super(key, defaultValue);
  }

  @Override
  protected String read() {
    return KeyValue.getString(key, defaultValue);
  }

  public void write(String value) {
    KeyValue.putString(key, value);
  }
}
