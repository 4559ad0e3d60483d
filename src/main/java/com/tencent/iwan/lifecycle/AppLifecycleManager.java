package com.tencent.iwan.lifecycle;

import com.tencent.iwan.injector.observable.LazyValue;
import com.tencent.iwan.injector.observable.Observable;

/**
 * Callbacks for the app going to the foreground or the background, in registration order.
 * AppStateDispatcher drives it.
 */
public class AppLifecycleManager extends Observable<AppLifecycleManager.Callback> {

    /**
     * Override the events wanted; the others do nothing.
     */
    public abstract static class Callback {
        public void onAppForeground() {
        }

        public void onAppBackground() {
        }
    }

    private static LazyValue<AppLifecycleManager> factory = new LazyValue<AppLifecycleManager>() {
        @Override
        protected AppLifecycleManager create(Object... args) {
            return new AppLifecycleManager();
        }
    };

    private AppLifecycleManager() {
    }

    public static AppLifecycleManager getInstance() {
        return factory.get();
    }

    public void addCallback(Callback callback) {
        register(callback);
    }

    void dispatchForeground() {
        for (Callback callback : getObservers()) {
            callback.onAppForeground();
        }
    }

    void dispatchBackground() {
        for (Callback callback : getObservers()) {
            callback.onAppBackground();
        }
    }
}
