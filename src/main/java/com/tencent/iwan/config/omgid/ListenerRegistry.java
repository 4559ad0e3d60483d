/*
 * Keeps one lazily created registry of ConfigListener observers and calls onReady on each when OMG
 * ids arrive. OmgIdInitializer calls notifyListeners after a successful result.
 */
package com.tencent.iwan.config.omgid;

import com.tencent.iwan.injector.observable.LazyValue;
import com.tencent.iwan.injector.observable.Observable;

import java.util.List;

public class ListenerRegistry extends Observable<ListenerRegistry.ConfigListener> {
    public interface ConfigListener {
        void onReady();
    }

    private static LazyValue<ListenerRegistry> factory = new LazyValue<ListenerRegistry>() {
        @Override
        protected ListenerRegistry create(Object... args) {
            return new ListenerRegistry();
        }
    };

    private ListenerRegistry() {
    }

    public static ListenerRegistry getInstance() {
        return factory.get();
    }

    public  void notifyListeners() {
        List<ListenerRegistry.ConfigListener> observers = this.getObservers();
        // Walks from last to first, so the most recently registered listener is called first.
        for (int i = observers.size() - 1; i >= 0; i--) {
            ListenerRegistry.ConfigListener observer = observers.get(i);
            observer.onReady();
        }
    }
}
