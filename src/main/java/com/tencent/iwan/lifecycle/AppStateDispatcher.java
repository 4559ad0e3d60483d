package com.tencent.iwan.lifecycle;

import com.tencent.iwan.log.IWanLog;

/**
 * Passes the app states that ActivityLifecycleTracker derives to AppForegroundMonitor and
 * AppLifecycleManager. The launch of the process counts as consumed at the first background after
 * it started.
 */
public class AppStateDispatcher {
    private static final AppStateDispatcher INSTANCE = new AppStateDispatcher();

    private volatile boolean launchStarted;

    private AppStateDispatcher() {
    }

    public static AppStateDispatcher getInstance() {
        return INSTANCE;
    }

    public void dispatchLaunchStarted() {
        launchStarted = true;
    }

    public void dispatchForeground() {
        AppForegroundMonitor.getInstance().notifyForeground();
        AppLifecycleManager.getInstance().dispatchForeground();
    }

    public void dispatchBackground() {
        AppForegroundMonitor.getInstance().notifyBackground();
        AppLifecycleManager.getInstance().dispatchBackground();
        if (launchStarted) {
            launchStarted = false;
            AppForegroundMonitor.getInstance().notifyFirstLaunchConsumed();
        }
    }

    public void dispatchDestroyedInBackground() {
        IWanLog.info("AppStateDispatcher", "activity destroyed in background");
    }
}
