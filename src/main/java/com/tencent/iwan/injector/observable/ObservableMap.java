/*
 * Holds a concurrent map from keys to Observable instances; getObservables returns that live map,
 * which rejects null keys and values.
 */
package com.tencent.iwan.injector.observable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ObservableMap<K, V extends Observable<Listener>, Listener> {

    private Map<K, V> observables = new ConcurrentHashMap<K, V>();


    public Map<K, V> getObservables() {
        return observables;
    }
}
