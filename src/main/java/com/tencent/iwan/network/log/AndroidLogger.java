/*
 * Logger2 that writes each tag, message and throwable to the Android debug log through Log.d.
 */
package com.tencent.iwan.network.log;

import android.util.Log;

public class AndroidLogger implements Logger2 {

    @Override
    public void log(String tag, String msg, Throwable err) {
        Log.d(tag, msg, err);
    }
}
