/*
 * Turns Activity start and stop callbacks into app-level foreground and background notifications.
 * attach registers lifecycleCallbacks, which count started activities. They dispatch onForeground
 * when the count rises from 0 and onBackground when it falls back to 0. Listeners live in a
 * weak-keyed set guarded by this object's lock, and each dispatch loops over a snapshot, so
 * callbacks may register or unregister listeners without disturbing the loop.
 */
package com.tencent.qqlive.modules.vb.networkservice.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.tencent.qqlive.modules.vb.networkservice.api.ForegroundListener;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * @name: ForegroundMonitor
 * @description: 当前APP前后台切换监听实现类
 */
class ForegroundMonitor {
    /**
     * 当前应用级前后台状态监听回调集合
     */
    private Set<ForegroundListener> listeners;
    /**
     * 已启动的activity数量
     */
    private int activityCount;

    ForegroundMonitor() {
        // Because the set is backed by a WeakHashMap, it does not keep a listener reachable. A
        // listener referenced nowhere else can drop out without unregisterListener.
        listeners = Collections.newSetFromMap(new WeakHashMap<ForegroundListener, Boolean>());
        activityCount = 0;
    }

    private synchronized Set<ForegroundListener> copyListeners() {
        // Copying under the lock lets dispatch run listener code outside it.
        return new HashSet<>(listeners);
    }

    private void dispatchBackground() {
        for (ForegroundListener listener : copyListeners()) {
            listener.onBackground();
        }
    }

    private void dispatchForeground() {
        for (ForegroundListener listener : copyListeners()) {
            listener.onForeground();
        }
    }

    /**
     * 注册前后台状态监听Listener
     *
     * @param listener 前后台状态监听Listener
     */
    synchronized void registerListener(ForegroundListener listener) {
        // A null listener is logged with an IllegalArgumentException and then ignored, not thrown.
        if (listener == null) {
            LogHolder.logException("NXNetwork_Network_FrontBackground", "register callback is null", new IllegalArgumentException());
            return;
        }
        LogHolder.logInfo("NXNetwork_Network_FrontBackground", "register new callback");
        listeners.add(listener);
    }

    /**
     * 注册Activity生命周期回调
     *
     * @param application Application
     */
    void attach(Application application) {
        // Nothing is dispatched before this is called. Listeners may be registered before or
        // after.
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    private Application.ActivityLifecycleCallbacks lifecycleCallbacks =
            new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity,
                                              Bundle savedInstanceState) {

                }

                @Override
                public void onActivityStarted(Activity activity) {
                    // Example: A starts (0 to 1, foreground sent), then B starts before A stops (1
                    // to 2). A stops (2 to 1, nothing sent), then B stops (1 to 0, background
                    // sent).
                    if (activityCount == 0) {
                        dispatchForeground();
                    }
                    activityCount++;
                }

                @Override
                public void onActivityResumed(Activity activity) {

                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivityStopped(Activity activity) {
                    activityCount--;
                    if (activityCount == 0) {
                        dispatchBackground();
                    }
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {

                }
            };

    /**
     * 反注册前后台状态监听Listener
     *
     * @param listener 前后台状态监听Listener
     */
    synchronized void unregisterListener(ForegroundListener listener) {
        if (listener == null) {
            LogHolder.logException("NXNetwork_Network_FrontBackground", "unregister callback is null", new IllegalArgumentException());
            return;
        }
        LogHolder.logInfo("NXNetwork_Network_FrontBackground", "unregister callback");
        listeners.remove(listener);
    }

}
