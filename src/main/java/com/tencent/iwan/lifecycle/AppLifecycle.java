/*
 * Static entry point that installs the activity tracker on an Application, holds the single
 * foreground listener the tracker calls, and exposes the tracker's top activity.
 */
package com.tencent.iwan.lifecycle;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.Nullable;

public class AppLifecycle {
    public interface ForegroundListener {
        void onForeground();
        void onBackground();
    }

    private static ForegroundListener listener;

    public static ForegroundListener getListener() {
        return listener;
    }
    /**
     * 获取当前顶部Activity(不包含Dialog)
     *
     * @return 顶部Activity
     */
    @Nullable
    public static Activity getTopActivity() {
        return ActivityLifecycleTracker.getTopActivity();
    }

    /**
     * 初始化
     *
     * @param app Application
     */
    public static void init(Application app, ForegroundListener shellListener) {
        app.getApplicationContext();
        // The tracker fetches the listener through getListener inside each callback, so it uses
        // the one stored on the next line.
        app.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
        listener = shellListener;
    }
}
