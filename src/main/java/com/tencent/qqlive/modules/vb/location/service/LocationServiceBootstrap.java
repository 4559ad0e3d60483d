/*
 * Sets up the location module by wrapping the host's IVBLogService in a Logger2 adapter and
 * passing it to LocationInitializer.init, along with the global Android context and a false flag.
 */
package com.tencent.qqlive.modules.vb.location.service;

import com.tencent.qqlive.modules.vb.location.adapter.LocationInitializer;
import com.tencent.qqlive.modules.vb.location.adapter.Logger2;
import com.tencent.qqlive.modules.vb.log.IVBLogService;
import com.tencent.raft.raftframework.RAApplicationContext;

/**
 * 定位模块初始化辅助类，负责注入适配实现。
 */
class LocationServiceBootstrap {

  /**
   * 构建日志适配器，将宿主日志服务桥接到定位日志接口。
   */
  public static Logger2 createLogAdapter() {
    // The log service is looked up once, when the adapter is built, and the anonymous class keeps
    // it; each later error or info call goes straight to its e or i method with the same tag and
    // message.
    final IVBLogService logService = RAApplicationContext.getGlobalContext().getService(IVBLogService.class);
    return new Logger2() {
      @Override
      public void error(String tag, String message) {
        logService.e(tag, message);
      }

      @Override
      public void info(String tag, String message) {
        logService.i(tag, message);
      }
    };
  }

  /**
   * 初始化定位模块，注入日志适配器。
   */
  public static void initLocationModule() {
    Logger2 logService = createLogAdapter();
    LocationInitializer.init(RAApplicationContext.getGlobalContext().getContext(), logService, false);
  }
}
