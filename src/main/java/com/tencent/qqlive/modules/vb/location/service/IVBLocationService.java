package com.tencent.qqlive.modules.vb.location.service;

import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.location.model.LocationInfo2;
import com.tencent.qqlive.modules.vb.location.model.ResultCallback;

/**
 * 定位服务对外暴露的接口。
 *
 */
public interface IVBLocationService {

  /**
   * 获取最新的定位信息，如果没有则返回null。
   */
  @Nullable
  LocationInfo2 getLocationInfo();

  /**
   * 手动刷新位置信息。
   */
  void refreshLocationInfo();

  /**
   * 注册定位结果回调监听。
   */
  boolean registerCallBack(ResultCallback callback);

  /**
   * 设置地理区域模式。
   */
  void setAreaMode(int areaMode);

  /**
   * 设置主进程标记。
   */
  void setMainProcess(boolean isMainProcess);

  /**
   * 取消注册定位结果回调监听。
   */
  boolean unregisterCallBack(ResultCallback callback);
}
