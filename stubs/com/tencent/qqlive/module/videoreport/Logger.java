// Stand-in for the DT reporting SDK's logger interface (Tencent "DT" videoreport, not served).
package com.tencent.qqlive.module.videoreport;

public interface Logger {
    void v(String tag, String msg);

    void d(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg);
}
