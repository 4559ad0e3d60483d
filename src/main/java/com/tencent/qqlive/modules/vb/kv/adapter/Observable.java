/*
 * Holds observers through weak references, so registering an observer does not keep it alive, and
 * cleared references are pruned while the list is walked. Every method locks the queue object, so
 * additions, removals and snapshots never interleave. getObservers returns a copy, so callers can
 * notify observers without holding the lock.
 */
package com.tencent.qqlive.modules.vb.kv.adapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 定义Observable抽象类,用于管理观察者
 * @param <T>
 */
abstract class Observable<T> {
	// 使用ConcurrentLinkedQueue<WeakReference<T>>队列存储观察者的弱引用
	private final ConcurrentLinkedQueue<WeakReference<T>> observers = new ConcurrentLinkedQueue<>();

	/**
	 * Builds a list of strong references that keeps the returned observers alive for as long as
	 * the caller uses the list.
	 */
	public List<T> getObservers() {
		synchronized (observers) {
			List<T> snapshot = new ArrayList<>();
			// Iterator 是一个接口,用于遍历和访问集合（如 List、Set）中的元素
			// 它提供了一种逐个访问集合元素的方式,使得在集合上进行统一的遍历操作变得方便和灵活
			Iterator<WeakReference<T>> iterator = observers.iterator();
			while (iterator.hasNext()) {
				WeakReference<T> reference = iterator.next();
				T observer = reference.get();
				if (observer == null) {
					iterator.remove();
				} else {
					snapshot.add(observer);
				}
			}
			return snapshot;
		}
	}

	/**
	 * Returns true only when the observer is newly added; adding the same object a second time
	 * returns false and leaves a single entry.
	 */
	protected boolean addObserver(T observer) {
		if (observer == null) {
			Log2.log("Observable", "The observer is null.");
			return false;
		}
		synchronized (observers) {
			boolean exist = false;
			Iterator<WeakReference<T>> iterator = observers.iterator();
			// The loop continues after a match so that every cleared reference is pruned in the
			// same pass.
			while (iterator.hasNext()) {
				WeakReference<T> reference = iterator.next();
				T cache = reference.get();
				if (cache == null) {
					iterator.remove();
				} else {
					// Duplicates are found by identity, not equals, so two equal but distinct
					// observers are both kept.
					if (cache == observer) {
						exist = true;
					}
				}
			}
			if (!exist) {
				WeakReference<T> reference = new WeakReference<>(observer);
				observers.add(reference);
			}

			return !exist;
		}
	}

	/**
	 * Removes the first entry that matches by identity and stops there, so cleared references
	 * after it remain until the next full walk.
	 */
	boolean removeObserver(T observer) {
		if (observer == null) {
			Log2.log("Observable", "The observer is null.");
			return false;
		}
		synchronized (observers) {
			Iterator<WeakReference<T>> iterator = observers.iterator();
			while (iterator.hasNext()) {
				WeakReference<T> reference = iterator.next();
				T cache = reference.get();
				if (cache == observer) {
					iterator.remove();
					return true;
				}
			}
			return false;
		}
	}
}
