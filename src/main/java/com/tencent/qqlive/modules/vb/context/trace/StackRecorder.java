/*
 * Records, for each thread, a list of entries that mirrors the current call stack, each entry
 * tagged with a name, and later finds the most recent entry whose name differs from a given one.
 * recordStack walks the stack from the outermost frame inward. It reuses the stored entries while
 * their frame hashes still match and creates entries tagged with the new name from the first
 * mismatch on. ThreadStackStore keeps the resulting list for the calling thread, and findCaller
 * scans it from the innermost end. Both methods do nothing unless enabled is set, so findCaller
 * only sees entries recorded while the switch was on.
 */
package com.tencent.qqlive.modules.vb.context.trace;

import java.util.ArrayList;
import java.util.List;

public class StackRecorder {

	/**
	 * INSTANCE is built when Holder is first loaded, which happens on the first getInstance call;
	 * the JVM's class-initialization lock ensures one instance even when several threads make that
	 * first call at once.
	 */
	public static StackRecorder getInstance() {
		return StackRecorder.Holder.INSTANCE;
	}

	private static class Holder {
		private static final StackRecorder INSTANCE = new StackRecorder();
	}

	private StackRecorder() {
	}

	/**
	 * 开关
	 */
	public volatile boolean enabled = false;

	/**
	 * 记录当前调用栈信息
	 *
	 * @param pageName 需要记录的名字
	 */
	public void recordStack(String pageName) {

		if (!enabled) {
			return;
		}

		// The thread's current list is only read here; it is replaced wholesale at the end rather
		// than edited in place.
		List<TraceEntry> prevEntries = ThreadStackStore.getEntries();
		List<TraceEntry> newEntries = new ArrayList<>();
		// Index 0 of this array is the innermost frame, which is recordStack itself, and the last
		// index is the thread's outermost frame.
		StackTraceElement[] stackElements = new Throwable().getStackTrace();
		boolean needNewEntry = false;
		// Walking from the last index makes stackElements.length - i - 1 the depth counted from
		// the outermost frame: with 5 frames, i = 4 is depth 0 and i = 0 is depth 4.
		for (int i = stackElements.length - 1; i >= 0; i--) {
			StackTraceElement element = stackElements[i];
			if (prevEntries.isEmpty()) {
				TraceEntry traceEntry = new TraceEntry(pageName);
				traceEntry.setHash(element.hashCode());
				newEntries.add(traceEntry);
			} else {
				// Frames deeper than anything recorded before have no stored counterpart, so they
				// always get a fresh entry with the new name.
				if ((stackElements.length - i - 1) >= prevEntries.size()) {
					TraceEntry traceEntry = new TraceEntry(pageName);
					traceEntry.setHash(element.hashCode());
					newEntries.add(traceEntry);
				} else {
					TraceEntry preEntry = prevEntries.get(stackElements.length - i - 1);
					// needNewEntry latches, so once one depth differs, every deeper frame gets a
					// fresh entry even if its hash matches. For example, old hashes [A,B,C] and
					// new [A,X,C] keep A and create new entries for X and C. Frames are compared
					// only by StackTraceElement.hashCode, so equal hashes count as the same frame.
					if (needNewEntry || preEntry.getHash() != element.hashCode()) {
						needNewEntry = true;
						TraceEntry traceEntry = new TraceEntry(pageName);
						traceEntry.setHash(element.hashCode());
						newEntries.add(traceEntry);
					} else {
						newEntries.add(preEntry);
					}
				}
			}
		}


		// The new list is exactly as long as the current stack, so entries for frames that have
		// returned since the last call are dropped.
		ThreadStackStore.setEntries(newEntries);
	}


	/**
	 * @param targetClassName 需要排除的目标名字
	 * @return 最近一条名字不同于目标的记录名字，找不到返回 null
	 */
	public String findCaller(String targetClassName) {
		if (!enabled) {
			return null;
		}

		List<TraceEntry> entries = ThreadStackStore.getEntries();
		TraceEntry caller = null;

		// Scanning from the end visits the innermost recorded frames first, so the first match is
		// the nearest differing name; entries with a null name are skipped.
		for (int i = entries.size() - 1; i >= 0; i--) {
			TraceEntry traceEntry = entries.get(i);
			if ((traceEntry.getName() != null) && (!traceEntry.getName().equals(targetClassName))) {
				caller = traceEntry;
				break;
			}
		}

		// The fallback list is consulted only when the current list has no match, and it may be
		// null, hence the null check.
		List<TraceEntry> previousEntries = ThreadStackStore.getPreviousEntries();
		if (caller == null && previousEntries != null) {
			for (int i = previousEntries.size() - 1; i >= 0; i--) {
				TraceEntry traceEntry = previousEntries.get(i);
				if (traceEntry.getName() != null && (!traceEntry.getName().equals(targetClassName))) {
					caller = traceEntry;
					break;
				}
			}
		}

		// The result is null when both lists are empty or every non-null name equals
		// targetClassName.
		return caller != null ? caller.getName() : null;
	}
}
