/*
 * Keeps a duplicate-free list of observers of type T, guarded by the list's own monitor.
 */
package com.tencent.iwan.injector.observable;

import com.tencent.iwan.injector.AppContext;
import com.tencent.iwan.injector.log.Logger2;

import java.util.ArrayList;
import java.util.List;

public abstract class Observable<T> {

	private final ArrayList<T> observers = new ArrayList<T>();


	/**
	 * Returns a copy taken under the lock, so callers can iterate it while other threads register.
	 */
	public List<T> getObservers() {
		synchronized (observers) {
			return new ArrayList<T>(observers);
		}
	}


	/**
	 * Null and already registered observers are ignored. The log line only happens in a debug
	 * build.
	 */
	public void register(T observer) {
		if (observer == null) {
			if (AppContext.isDebug()) {
				Logger2.traceInfo("Observable", "Exception",
						"The observer is null.");
			}
			return;
		}

		synchronized (observers) {
			// contains compares with equals, so an equal but distinct observer also counts as
			// already registered.
			if (observers.contains(observer)) {
				if (AppContext.isDebug()) {
					Logger2.traceInfo("Observable",
							"Exception", "Observer " + observer + " is already registered.");
				}
				return;
			}
			observers.add(observer);
		}
	}
}
