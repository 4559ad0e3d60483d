/*
 * Implements IVBLocationService by passing every call to the LocationManager singleton and keeping
 * no state of its own. Several instances therefore all act on the same manager, and a callback
 * registered through one instance can be unregistered through another.
 */
package com.tencent.qqlive.modules.vb.location.service;

import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.location.adapter.LocationManager;
import com.tencent.qqlive.modules.vb.location.model.LocationInfo2;
import com.tencent.qqlive.modules.vb.location.model.ResultCallback;

/**
 * 定位模块对外暴露的核心服务实现类。
 */
public class VBLocationService implements IVBLocationService {

  @Nullable
  @Override
  public LocationInfo2 getLocationInfo() {
    return LocationManager.getInstance().getLastLocation();
  }

  @Override
  public void refreshLocationInfo() {
    LocationManager.getInstance().requestLocation();
  }

  @Override
  public boolean registerCallBack(ResultCallback callback) {
    // Returns whatever addListener reports, unchanged; unregisterCallBack passes back
    // removeListener's result in the same way.
    return LocationManager.getInstance().addListener(callback);
  }

  @Override
  public void setAreaMode(int mode) {
    LocationManager.getInstance().setAreaMode(mode);
  }

  @Override
  public void setMainProcess(boolean isMainProcess) {
    LocationManager.getInstance().setMainProcess(isMainProcess);
  }

  @Override
  public boolean unregisterCallBack(ResultCallback callback) {
    return LocationManager.getInstance().removeListener(callback);
  }
}
