/*
 * Gives each thread its own ThreadStackStore through a ThreadLocal, created on first access, so
 * recorded entries never cross threads and need no locking. Every static accessor goes through
 * getInstance.
 */
package com.tencent.qqlive.modules.vb.context.trace;

import java.util.ArrayList;
import java.util.List;

class ThreadStackStore {

	private static final ThreadLocal<ThreadStackStore> threadLocal = new ThreadLocal<>();
	private List<TraceEntry> entries;
	// 从未被赋值，始终为 null
	private List<TraceEntry> previousEntries;

	private ThreadStackStore() {
		this.entries = new ArrayList<>();
	}

	/**
	 * The first call on a thread creates the store with an empty entries list and binds it to that
	 * thread.
	 */
	private static ThreadStackStore getInstance() {
		ThreadStackStore store = threadLocal.get();
		if (store == null) {
			store = new ThreadStackStore();
			threadLocal.set(store);
		}
		return store;
	}

	public static List<TraceEntry> getEntries() {
		return getInstance().entries;
	}

	public static List<TraceEntry> getPreviousEntries() {
		return getInstance().previousEntries;
	}

	/**
	 * Stores the given list reference as is, replacing the thread's previous list.
	 */
	public static void setEntries(List<TraceEntry> entries) {
		getInstance().entries = entries;
	}
}
