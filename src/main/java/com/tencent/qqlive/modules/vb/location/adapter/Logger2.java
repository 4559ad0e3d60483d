/*
 * Logging sink the host supplies to LocationInitializer.init for this module.
 */
package com.tencent.qqlive.modules.vb.location.adapter;

/**
 * 日志系统的抽象。
 */
public interface Logger2 {

    void error(String tag, String msg);

    void info(String tag, String msg);

}
