/*
 * Keeps listeners through weak references in a concurrent queue, so being registered does not keep
 * a listener alive; an anonymous listener must be held elsewhere or it may vanish. Adding and
 * removing lock the queue. forEach copies the queue under that same lock, then calls each live
 * listener outside the lock on the caller's thread, so callbacks can add or remove listeners
 * without changing the round in progress.
 */
package com.tencent.qqlive.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 线程安全的自定义事件列表，自动清理对象，但是可以使用匿名类定义listener
 */
public class WeakListenerList<T> {

    /**
     * When true, an exception from a listener is rethrown on the main thread after it has been
     * logged.
     */
    private static boolean crashOnError;

    private final ConcurrentLinkedQueue<WeakReference<T>> listeners = new ConcurrentLinkedQueue<>();

    public static interface Action<T> {
        void accept(T t);
    }

    public void addListener(T listener) {
        if (listener == null)
            return;

        synchronized (listeners) {
            // Duplicates are found by identity, not equals, and cleared references are pruned in
            // the same pass.
            boolean duplicate = false;
            Iterator<WeakReference<T>> it = listeners.iterator();
            while (it.hasNext()) {
                WeakReference<T> ref = it.next();
                T l = ref.get();
                if (l == null) {
                    it.remove();
                } else {
                    if (l == listener)
                        duplicate = true;
                }
            }

            if (!duplicate) {
                WeakReference<T> ref = new WeakReference<>(listener);
                listeners.add(ref);
            }
        }
    }

    public void forEach(Action<T> action) {
        ConcurrentLinkedQueue<WeakReference<T>> listeners = null;
        synchronized (this.listeners) {
            // An empty list skips the copy and calls nothing.
            if (this.listeners.size() > 0) {
                listeners = new ConcurrentLinkedQueue<>(this.listeners);
            }
        }
        if (listeners != null) {
            try {
                for (WeakReference<T> ref : listeners) {
                    T listener = ref.get();
                    if (listener != null) {
                        // Each listener's exception is caught here, so the listeners after it are
                        // still called.
                        try {
                            action.accept(listener);
                        } catch (final Throwable t) {
                            t.printStackTrace();
                            Log.e("crash", t.toString(), t);
                            if (crashOnError) {
                                // The rethrow is posted to the main looper, so it surfaces there
                                // later instead of stopping this loop.
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        throw new RuntimeException(t);
                                    }
                                });
                            }
                        }
                    }
                }
            } catch (Throwable e) {
                // 消除调用迭代器，因为某些原因报错
            }
        }
    }

    public void removeListener(T listener) {
        if (listener == null)
            return;

        synchronized (listeners) {
            Iterator<WeakReference<T>> it = listeners.iterator();
            while (it.hasNext()) {
                WeakReference<T> ref = it.next();
                T l = ref.get();

                // Only the first identity match is removed, which is enough because addListener
                // keeps no duplicates. Cleared references are left for addListener to prune.
                if (l == listener) {
                    it.remove();
                    break;
                }
            }
        }
    }
}
