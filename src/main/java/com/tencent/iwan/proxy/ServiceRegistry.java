/*
 * Process-wide map from a class key to one object. register replaces any earlier entry, and
 * getInstance returns null for a key never registered.
 */
package com.tencent.iwan.proxy;

import java.util.HashMap;

public class ServiceRegistry {

  private static volatile HashMap<Class,Object> instances = new HashMap<>();

  public static synchronized  <T> T getInstance(Class<T> clazz) {
    return (T) instances.get(clazz);
  }

  public static synchronized void register(Class clazz, Object impl) {
    instances.put(clazz, impl);
  }
}
