/*
 * Wires app lifecycle callbacks at startup. init registers a listener with AppLifecycle that maps
 * its onForeground to application.onFirstActivityOnCreate. Its onBackground handles first-launch
 * bookkeeping, calls onFirstActivityOnResume, and runs ASynOnFirstActivityOnResume on a new
 * thread. init then registers lifecycleListener with AppForegroundMonitor, which relays foreground
 * and background changes to PandoraManager and AppStateDispatcher. The first-launch state lives in
 * two places, the stored firstRunKv flag and the cached firstLaunch field, and they are cleared
 * separately.
 */
package com.tencent.iwan.init;

import com.tencent.iwan.application.AppDelegate;
import com.tencent.iwan.application.UIProcApplication;
import com.tencent.iwan.config.defaults.BusinessConfigKeys;
import com.tencent.iwan.injector.AppContext;
import com.tencent.iwan.injector.log.Logger2;
import com.tencent.iwan.lifecycle.AppForegroundMonitor;
import com.tencent.iwan.lifecycle.AppLifecycle;
import com.tencent.mobileqq.pandora.PandoraManager;
import com.tencent.qqlive.utils.AppStateDispatcher;

public class LifecycleInit {

    /**
     * Read once when the class loads, so writes to firstRunKv later in the process do not change
     * it; only onFirstLaunchConsumed sets it to false.
     */
    private static boolean firstLaunch = BusinessConfigKeys.firstRunKv.get().booleanValue();

    public static void init(final UIProcApplication application) {
        // The launch timing markers are logged only in debug builds.
        if (AppContext.isDebug()) {
            Logger2.beginWithTag("launch_application", "LifeCycleHelper.init()", "init()");
        }
        AppLifecycle.init(AppDelegate.getApplication(), new AppLifecycle.ForegroundListener() {
            @Override
            public void onForeground() {
                application.onFirstActivityOnCreate();
            }

            @Override
            public void onBackground() {
                // On a fresh install, firstRunKv is true, so firstLaunch is true and the
                // activation time is written. The stored flag is also cleared at that point.
                if (consumeFirstLaunch()) {
                    BusinessConfigKeys.activationTimeKv.write(System.currentTimeMillis());
                }
                application.onFirstActivityOnResume();
                // Runs on a new thread, so the asynchronous step does not hold up the callback
                // that triggered it.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        application.ASynOnFirstActivityOnResume();
                    }
                }).start();
            }
        });
        AppForegroundMonitor.getInstance().register(lifecycleListener);
        if (AppContext.isDebug()) {
            Logger2.end("launch_application", "LifeCycleHelper.init()", "init()");
        }
    }

    private static AppForegroundMonitor.LifecycleListener lifecycleListener = new AppForegroundMonitor.LifecycleListener() {
        @Override
        public void onFirstLaunchConsumed() {
            firstLaunch = false;
        }

        @Override
        public void onForeground() {
            PandoraManager.notifyForeground(AppContext.getApplication());
            AppStateDispatcher.notifyForeground();
        }

        @Override
        public void onBackground() {
            PandoraManager.notifyBackground(AppContext.getApplication());
            AppStateDispatcher.notifyBackground();
        }
    };

    /**
     * Clears the stored flag but returns the cached firstLaunch. A second call in the same process
     * therefore still returns true unless onFirstLaunchConsumed has run in between.
     */
    public static boolean consumeFirstLaunch() {
        if (BusinessConfigKeys.firstRunKv.get().booleanValue()) {
            BusinessConfigKeys.firstRunKv.write(Boolean.FALSE);
        }
        return firstLaunch;
    }
}
