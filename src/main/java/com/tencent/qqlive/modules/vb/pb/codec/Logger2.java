package com.tencent.qqlive.modules.vb.pb.codec;

/**
 * The log sink of the pb module, set through PbServiceConfig.setLogger and used by PbLogger.
 */
public interface Logger2 {

    void d(String tag, String msg);

    void e(String tag, String msg);

    void i(String tag, String msg);

    void e(String tag, String msg, Throwable throwable);
}
