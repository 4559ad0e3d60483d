/*
 * Keeps a set of observers through weak references, so registering here does not keep an observer
 * alive. A single ConcurrentLinkedQueue is shared by the three operations, and each one locks on
 * it while iterating. Adding and snapshotting both drop references whose observer has been
 * collected. Callers get a copied list of live observers, so notification loops never walk the
 * queue itself.
 */
package com.tencent.qqlive.modules.vb.personalize.impl;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Holds observers through weak references; cleared references are dropped while iterating.
 */
abstract class ObserverList<T> {
    /**
     * Observers are compared by identity (==), not equals, so two equal but distinct observers are
     * both kept.
     */
    private final ConcurrentLinkedQueue<WeakReference<T>> observers = new ConcurrentLinkedQueue<>();

    ObserverList() {
    }

    /**
     * Returns a new list each call, so callers can iterate while other threads add or remove
     * observers. Cleared entries are pruned along the way.
     */
    protected List<T> getObservers() {
        List<T> observerList;
        synchronized (this.observers) {
            observerList = new ArrayList<>();
            Iterator<WeakReference<T>> iterator = this.observers.iterator();
            while (iterator.hasNext()) {
                T item = iterator.next().get();
                if (item == null) {
                    iterator.remove();
                } else {
                    observerList.add(item);
                }
            }
        }
        return observerList;
    }

    /**
     * Scans the whole queue even after a match so every cleared entry is pruned. Returns true only
     * when the observer was newly added; it returns false for null or an observer already present.
     */
    boolean addObserver(T observer) {
        if (observer == null) {
            PersonalizeLogHelper.info("PersonalizeService_observable", "The observer is null.");
            return false;
        }
        synchronized (this.observers) {
            boolean hasExist = false;
            Iterator<WeakReference<T>> iterator = this.observers.iterator();
            while (iterator.hasNext()) {
                T item = iterator.next().get();
                T referent = item;
                if (item == null) {
                    iterator.remove();
                } else if (referent == observer) {
                    hasExist = true;
                }
            }
            if (!hasExist) {
                WeakReference<T> weakReference = new WeakReference<>(observer);
                this.observers.add(weakReference);
            }
            return !hasExist;
        }
    }

    /**
     * Removes the first entry holding this exact observer and returns true. It returns false for
     * null, an empty queue or no match. Entries whose referent is null never match, because the
     * observer is non-null, and this method leaves them in place.
     */
    boolean removeObserver(T observer) {
        if (observer == null) {
            PersonalizeLogHelper.info("PersonalizeService_observable", "The observer is null.");
            return false;
        }
        synchronized (this.observers) {
            Iterator<WeakReference<T>> iterator = this.observers.iterator();
            if (iterator.hasNext()) {
                T item = iterator.next().get();
                // Advance until the matching observer is found, then remove it
                while (true) {
                    T referent = item;
                    if (referent != observer) {
                        if (!iterator.hasNext()) {
                            return false;
                        }
                        item = iterator.next().get();
                    } else {
                        iterator.remove();
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
