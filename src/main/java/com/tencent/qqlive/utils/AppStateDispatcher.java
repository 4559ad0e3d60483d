/*
 * Broadcasts app foreground and background changes to listeners kept in one static, weakly held
 * list shared by the whole process. Each notify call runs the matching callback on every listener
 * still alive, synchronously on the caller's thread. A listener with no other strong reference can
 * be collected and stop receiving calls, and there is no way to remove one here.
 */
package com.tencent.qqlive.utils;

/**
 * App状态分发
 *
 */
public class AppStateDispatcher {

    private static WeakListenerList<AppStateListener> listeners = new WeakListenerList<>();

    public static void notifyForeground() {
        listeners.forEach(new WeakListenerList.Action<AppStateListener>() {
            @Override
            public void accept(AppStateListener appStateListener) {
                appStateListener.onForeground();
            }
        });
    }

    public static void notifyBackground() {
        listeners.forEach(new WeakListenerList.Action<AppStateListener>() {
            @Override
            public void accept(AppStateListener appStateListener) {
                appStateListener.onBackground();
            }
        });
    }

    /**
     * Adding the same object twice keeps one entry, and null is ignored.
     */
    public static void addListener(AppStateListener listener) { listeners.addListener(listener); }

    public interface AppStateListener {
        void onForeground();
        void onBackground();
    }
}
