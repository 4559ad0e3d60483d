// Stand-in for the DT reporting SDK's default logger (Tencent "DT" videoreport, not served):
// writes to logcat.
package com.tencent.qqlive.module.videoreport.core;

import android.util.Log;

import com.tencent.qqlive.module.videoreport.Logger;

public class DefaultLogger implements Logger {
    @Override
    public void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    @Override
    public void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    @Override
    public void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    @Override
    public void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    @Override
    public void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
