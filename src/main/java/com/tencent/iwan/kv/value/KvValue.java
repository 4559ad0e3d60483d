package com.tencent.iwan.kv.value;

import androidx.annotation.NonNull;

import com.tencent.iwan.injector.AppContext;
import com.tencent.iwan.kv.KeyValue;

/**
 * Typed handle on one key in KeyValue. get() never returns null because defaultValue backs both a
 * failed read and a null read.
 */
public abstract class KvValue<T> {
  protected String key;
  @NonNull
  protected T defaultValue;

  public KvValue(String key, @NonNull T defaultValue) {
    this.key = key;
    this.defaultValue = defaultValue;
  }

  public boolean exists() {
    return KeyValue.contains(key);
  }

  @NonNull
  abstract protected T read();

  /**
   * In a release build, read failures are printed and the default is used. In a debug build,
   * they propagate to the caller.
   */
  @NonNull
  public T get() {
    T result = null;
    try {
      result = read();
    } catch (Exception e) {
      if (AppContext.isDebug()) {
        throw e;
      }
      e.printStackTrace();
    }

    if (result == null) {
      result = defaultValue;
    }
    return result;
  }
}
