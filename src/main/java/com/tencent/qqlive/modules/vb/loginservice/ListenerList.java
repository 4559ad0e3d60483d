/*
 * Keeps a set of listeners by weak reference, so registering one doesn't keep it alive. add and
 * remove run under the queue's monitor and prune collected references as they scan. forEach copies
 * the queue under that monitor and calls the consumer outside it, skipping references cleared in
 * the meantime.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

class ListenerList<T> {
    private final ConcurrentLinkedQueue<WeakReference<T>> listeners = new ConcurrentLinkedQueue<WeakReference<T>>();
        
    public void add(T listener) {
        if (listener == null)
            return;
        synchronized(listeners) {
            Iterator<WeakReference<T>> iter = listeners.iterator();
            boolean contains = false;
            while (iter.hasNext()) {
                WeakReference<T> ref = iter.next();
                T obj = ref.get();
                // Collected entries are pruned during the scan, so the queue doesn't keep growing
                // with dead references.
                if (obj == null) {
                    iter.remove();
                    continue;
                }
                // Duplicates are decided by identity, not equals. For example, with [A, cleared,
                // B], add(B) drops the cleared reference and adds nothing.
                if (obj == listener) {
                    contains = true;
                }
            }
            if (!contains) {
                WeakReference<T> ref = new WeakReference<T>(listener);
                listeners.add(ref);
            }
        }
    }

    public void remove(T listener) {
        if (listener == null)
            return;
        synchronized(listeners) {
            Iterator<WeakReference<T>> iter = listeners.iterator();
            while (iter.hasNext()) {
                T obj = iter.next().get();
                if (obj == null || obj == listener)
                    iter.remove();
            }
        }
    }

    public void forEach(Consumer<T> c) {
        ConcurrentLinkedQueue<WeakReference<T>> list = null;
        synchronized(listeners) {
            if (listeners.size() <= 0)
                return;
            // Callbacks run on this copy after the lock is released, so a callback that adds or
            // removes listeners doesn't change this pass, and other threads aren't blocked
            // meanwhile.
            list = new ConcurrentLinkedQueue<WeakReference<T>>(listeners);
        }
        for (WeakReference<T> ref : list) {
            T listener = ref.get();
            if (listener != null) {
                c.accept(listener);
            }
        }
    }

    public interface Consumer<T> {
        void accept(T t);
    }
}
