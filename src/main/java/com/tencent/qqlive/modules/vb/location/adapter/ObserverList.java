/*
 * A thread-safe set of observers held through weak references, so registering does not keep a
 * callback alive. Every method locks the queue. Each full pass over it also drops entries whose
 * referent was collected. LocationManager extends this, registering ResultCallbacks through
 * addObserver and reading a snapshot list through getObservers when it notifies.
 */
package com.tencent.qqlive.modules.vb.location.adapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

@SuppressWarnings("WeakerAccess")
abstract class ObserverList<T> {

    private final ConcurrentLinkedQueue<WeakReference<T>> observers = new ConcurrentLinkedQueue<WeakReference<T>>();

    /**
     * Returns a new list of live observers in registration order, safe for the caller to iterate
     * while others add or remove.
     */
    protected List<T> getObservers() {
        synchronized (observers) {
            List<T> result = new ArrayList<T>();
            for (Iterator<WeakReference<T>> iterator = observers.iterator(); iterator.hasNext(); ) {
                T t = iterator.next().get();
                if (t == null) {
                    iterator.remove();
                } else {
                    result.add(t);
                }
            }
            return result;
        }
    }

    /**
     * 用于添加订阅者。
     *
     * @param observer 观察者
     */
    boolean addObserver(T observer) {
        if (observer == null) {
            LogProxy.logInfo("LocationService_observable", "The observer is null.");
            return false;
        }

        synchronized (observers) {
            boolean hasAdded = false;
            for (Iterator<WeakReference<T>> iterator = observers.iterator(); iterator.hasNext(); ) {
                T t = iterator.next().get();
                if (t == null) {
                    iterator.remove();
                } else {
                    // Identity comparison: an equal but distinct object counts as a new observer.
                    if (t == observer) {
                        hasAdded = true;
                        // don't break;
                        // Remove all recycled items
                    }
                }
            }
            if (!hasAdded) {
                WeakReference<T> reference = new WeakReference<T>(observer);
                observers.add(reference);
            }
            // True only when the observer was newly added; false for null or one already
            // registered.
            return !hasAdded;
        }
    }

    /**
     * 用于移除订阅者。
     *
     * @param observer 观察者。
     */
    boolean removeObserver(T observer) {
        if (observer == null) {
            LogProxy.logInfo("LocationService_observable", "The observer is null.");
            return false;
        }
        synchronized (observers) {
            for (Iterator<WeakReference<T>> iterator = observers.iterator(); iterator.hasNext(); ) {
                T t = iterator.next().get();
                // Identity match; the duplicate check in addObserver leaves at most one entry, so
                // returning at the first is enough.
                if (t == observer) {
                    iterator.remove();
                    return true;
                }
            }
            return false;
        }
    }

}
