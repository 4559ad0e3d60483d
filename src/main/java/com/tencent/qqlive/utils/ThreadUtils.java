package com.tencent.qqlive.utils;

import android.os.Looper;

public class ThreadUtils {

    /**
     * Runs at once on the main thread, otherwise posts there.
     */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            ThreadHelper.post(runnable);
        }
    }

    /**
     * Runs on TaskRunner's executor.
     */
    public static void execute(Runnable runnable) {
        TaskRunner.getInstance().execute(runnable);
    }
}
