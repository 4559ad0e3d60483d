/*
 * Initializes the VB log module with tag "IWanLog" and the debug flag, then routes IWanLog output
 * through a VBLogDelegate.
 */
package com.tencent.iwan.log;

import android.app.Application;

import com.tencent.qqlive.modules.vb.log.VBLogInitializer;

public class LogInitializer {
    public static void init(Application application, boolean debug) {
        VBLogInitializer.init(null, "IWanLog", debug);
        LogBridge.install(new VBLogDelegate(), application, debug);
    }
}
