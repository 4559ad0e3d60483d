package com.tencent.qqlive.modules.vb.networkservice.core;

/**
 * The log sink of the network module, set through NetworkServiceConfig.setReportInfo and used by
 * LogHolder.
 */
public interface Logger2 {

    void i(String tag, String message);

    void e(String tag, String message);

    void e(String tag, String message, Throwable throwable);
}
