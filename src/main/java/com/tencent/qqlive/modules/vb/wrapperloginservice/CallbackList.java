/*
 * Keeps a set of callbacks held only through weak references, so registering a callback does not
 * keep it alive. add and remove scan the queue under a lock on it, dropping entries whose referent
 * was collected. forEach copies the queue under the same lock and calls the visitor outside it.
 */
package com.tencent.qqlive.modules.vb.wrapperloginservice;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 内置维护的回调列表
 */
class CallbackList<T> {
    private final ConcurrentLinkedQueue<WeakReference<T>> listeners = new ConcurrentLinkedQueue<>();

    /**
     * 向列表中添加一个回调注册者
     * @param callback 回调注册者
     */
    public void add(T callback) {
        if (callback == null) {
            return;
        }

        synchronized (listeners) {
            boolean isReplicated = false;
            T listener;
            Iterator<WeakReference<T>> it = listeners.iterator();
            while (it.hasNext()) {
                listener = it.next().get();
                if (listener == null) {
                    // Collected entries are pruned during the scan, so the queue does not build up
                    // dead references.
                    it.remove();
                } else if (listener == callback) {
                    // Duplicates are judged by identity, so an equal but distinct object is still
                    // added.
                    isReplicated = true;
                }
            }

            if (!isReplicated) {
                WeakReference<T> listenerRef = new WeakReference<>(callback);
                listeners.add(listenerRef);
            }
        }
    }

    /**
     * 从列表中移除一个回调注册者
     * @param callback 回调注册者
     */
    public void remove(T callback) {
        if (callback == null) {
            return;
        }
        synchronized (listeners) {
            Iterator<WeakReference<T>> it = listeners.iterator();
            while (it.hasNext()) {
                T listener = it.next().get();
                if (listener == null || listener == callback) {
                    it.remove();
                }
            }
        }
    }

    /**
     * 遍历回调列表
     * @param visitor 列表遍历访问者
     */
    public void forEach(CallbackVisitor<T> visitor) {
        ConcurrentLinkedQueue<WeakReference<T>> tmpListeners = null;
        synchronized (listeners) {
            if (listeners.size() > 0) {
                // Calling the visitor on this copy lets other threads add or remove without
                // waiting, and changes made during the pass do not affect it.
                tmpListeners = new ConcurrentLinkedQueue<>(listeners);
            }
        }

        if (tmpListeners != null) {
            for (WeakReference<T> listenerRef : tmpListeners) {
                T listener = listenerRef.get();
                // A referent collected after the copy was taken is skipped.
                if (listener != null) {
                    visitor.onVisit(listener);
                }
            }
        }
    }

    /**
     * 回调列表遍历访问者
     * @param <T>
     */
    public interface CallbackVisitor<T> {
        /**
         * 当访问到当前回调注册者时触发
         * @param listener 回调注册者
         */
        void onVisit(T listener);
    }
}
