/*
 * Sets up the log module once. Both entry points are synchronized on the class and return at once
 * after the first run. initWithListener registers the listener, builds a LogConfig from the global
 * application context and hands it to VBLog.init.
 */
package com.tencent.qqlive.modules.vb.log;

import android.app.Application;

import com.tencent.raft.raftframework.RAApplicationContext;

/**
 * 日志模块的初始化工具，负责完成日志模块内部依赖注入的初始化。
 */
public class VBLogInitializer {

  private static volatile boolean initialized = false;

  /**
   * 初始化日志模块。首次调用生效，后续重复调用会被忽略。
   *
   * @param cacheDir    当前未使用，日志目录按空值传入
   * @param packageName 日志文件前缀
   * @param isDebug     是否为调试模式
   */
  public static synchronized void init(String cacheDir, String packageName, boolean isDebug) {
    // No listener is registered here, so LogEventReporter drops the file-check events.
    initWithListener(null, packageName, isDebug, null);
  }

  /**
   * 初始化日志模块并注册日志事件监听器。
   *
   * @param cacheDir 日志目录
   * @param packageName 日志文件前缀
   * @param isDebug 是否为调试模式
   * @param listener 事件监听器
   */
  public static synchronized void initWithListener(
          String cacheDir,
          String packageName,
          boolean isDebug,
          LogEventListener listener) {
      if (initialized) {
          return;
      }
      // The flag is set before the setup steps, so if any of them throws, later calls still return
      // early.
      initialized = true;
      LogEventReporter.setListener(listener);
      // The global context must be an Application instance, or this cast throws.
      Application application = (Application) RAApplicationContext.getGlobalContext().getContext();
      LogConfig config = new LogConfigBuilder().withApplication(application)
              .withLogDir(cacheDir)
              .withLogFilePrefix(packageName)
              .withDebugMode(isDebug)
              .getConfig();
      VBLog.init(config);
  }
}
