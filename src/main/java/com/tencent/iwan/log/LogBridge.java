/*
 * Hands the delegate to IWanLog, using enable as its initialized flag.
 */
package com.tencent.iwan.log;

import android.app.Application;

public class LogBridge {
    public static void install(LogDelegate delegate, Application app, boolean enable) {
        IWanLog.setDelegate(delegate, enable);
    }
}
