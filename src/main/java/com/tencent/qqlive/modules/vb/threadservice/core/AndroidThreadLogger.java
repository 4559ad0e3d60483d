/*
 * Sends thread-service warnings to the Android system log through Log.w.
 */
package com.tencent.qqlive.modules.vb.threadservice.core;

import android.util.Log;

class AndroidThreadLogger implements ThreadLogger {

    @Override
    public void warn(String tag, String msg) {
        Log.w(tag, msg);
    }
}
