/*
 * Lazily created singleton observable that GUIDManager's content observer triggers;
 * notifyListeners calls onChange on each registered GuidChangeListener, walking the observer list
 * from its last entry to its first.
 */
package com.tencent.iwan.business.config.guid;

import com.tencent.iwan.injector.observable.LazyValue;
import com.tencent.iwan.injector.observable.Observable;

import java.util.List;

public class GuidChangeNotifier extends Observable<GuidChangeNotifier.GuidChangeListener> {

    public interface GuidChangeListener {
        void onChange();
    }

    /**
     * LazyValue builds the instance on the first get(); the create arguments are unused.
     */
    private static LazyValue<GuidChangeNotifier> factory = new LazyValue<GuidChangeNotifier>() {
        @Override
        protected GuidChangeNotifier create(Object... args) {
            return new GuidChangeNotifier();
        }
    };

    public static GuidChangeNotifier getInstance() {
        return factory.get();
    }

    private GuidChangeNotifier() {
    }

    public void notifyListeners() {
        List<GuidChangeListener> observers = this.getObservers();
        // 倒序通知监听器
        for (int i = observers.size() - 1; i >= 0; i--) {
            observers.get(i).onChange();
        }
    }

}
