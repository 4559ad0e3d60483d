/*
 * Declares the logging contract. Each of the five levels (v, d, i, w, e) has a tag-and-message
 * call, a format call and a LogTagInfo call. Error also has overloads that take a Throwable. The
 * remaining methods flush, quit, clear, return the log folder and package the logs into a zip.
 */
package com.tencent.qqlive.modules.vb.log;

/**
 * 日志服务对外暴露的接口。
 */
public interface IVBLogService {

    void clear();

    void d(String tag, String msg);

    void df(String tag, String format, Object... args);

    void d(LogTagInfo logTagInfo, String msg);

    void e(String tag, String msg);

    void e(String tag, Throwable exception);

    void ef(String tag, String format, Object... args);

    void e(LogTagInfo logTagInfo, String str);

    void e(String tag, String s, Throwable throwable);

    String getLogFolderPath();

    void i(String tag, String msg);

    void iff(String tag, String format, Object... args);

    void i(LogTagInfo logTagInfo, String msg);

    void quit();

    boolean syncFlush(long timeout);

    String syncGetLogZipFilePath();

    void v(String tag, String msg);

    void vf(String tag, String format, Object... args);

    void v(LogTagInfo logTagInfo, String msg);

    void w(String tag, String msg);

    void wf(String tag, String format, Object... args);

    void w(LogTagInfo logTagInfo, String msg);
}
