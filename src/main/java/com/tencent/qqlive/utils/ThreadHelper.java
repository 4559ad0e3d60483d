package com.tencent.qqlive.utils;

import android.os.Handler;
import android.os.Looper;

public class ThreadHelper {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Always posts to the main thread, even when called on it.
     */
    public static void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
