/*
 * Returns a new VBLocationService on every call; the location module setup runs only on the first
 * call, under the class lock.
 */
package com.tencent.qqlive.modules.vb.location.service;

/**
 * 定位服务工厂，用于创建 {@link IVBLocationService} 实例，并在首次创建时完成模块初始化。
 */
public class VBLocationServiceFactory {

  private static volatile boolean sIsInit = false;

  public static synchronized IVBLocationService create() {
    if (!sIsInit) {
      LocationServiceBootstrap.initLocationModule();
      sIsInit = true;
    }
    return new VBLocationService();
  }
}
