package com.tencent.qqlive.modules.vb.transportservice.impl;

/**
 * The log sink of the transport engine, set through TransportConfig.setLogger and used by
 * TransportLog.
 */
public interface TransportLogger {

    void i(String tag, String msg);

    void e(String tag, String msg);

    void e(String tag, String msg, Throwable throwable);
}
