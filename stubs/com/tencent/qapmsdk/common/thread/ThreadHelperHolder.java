// Replacement for QAPM's worker thread (Tencent QAPM, not served): one background looper for its
// monitors.
package com.tencent.qapmsdk.common.thread;

import android.os.HandlerThread;
import android.os.Looper;

public class ThreadHelperHolder {
    private static HandlerThread thread;

    public static synchronized Looper getLooper() {
        if (thread == null) {
            thread = new HandlerThread("QAPM_monitor");
            thread.start();
        }
        return thread.getLooper();
    }
}
