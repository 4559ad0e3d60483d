package com.tencent.iwan.lifecycle;

import com.tencent.iwan.injector.observable.LazyValue;
import com.tencent.iwan.injector.observable.Observable;

/**
 * Tells the registered listeners when the app comes to the foreground or goes to the background,
 * and when the launch of this process has been used up (the first background after it).
 * AppStateDispatcher drives it.
 */
public class AppForegroundMonitor extends Observable<AppForegroundMonitor.LifecycleListener> {

    public interface LifecycleListener {
        void onFirstLaunchConsumed();

        void onForeground();

        void onBackground();
    }

    private static LazyValue<AppForegroundMonitor> factory = new LazyValue<AppForegroundMonitor>() {
        @Override
        protected AppForegroundMonitor create(Object... args) {
            return new AppForegroundMonitor();
        }
    };

    private AppForegroundMonitor() {
    }

    public static AppForegroundMonitor getInstance() {
        return factory.get();
    }

    void notifyForeground() {
        for (LifecycleListener listener : getObservers()) {
            listener.onForeground();
        }
    }

    void notifyBackground() {
        for (LifecycleListener listener : getObservers()) {
            listener.onBackground();
        }
    }

    void notifyFirstLaunchConsumed() {
        for (LifecycleListener listener : getObservers()) {
            listener.onFirstLaunchConsumed();
        }
    }
}
