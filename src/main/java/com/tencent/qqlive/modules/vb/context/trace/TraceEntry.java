/*
 * Pairs a name fixed at construction with a frame hash, which stays 0 until setHash is called.
 */
package com.tencent.qqlive.modules.vb.context.trace;

class TraceEntry {
	private String name;
	private long hash;

	public TraceEntry(String name) {
		this.name = name;
	}

	public long getHash() {
		return hash;
	}

	public String getName() {
		return name;
	}

	public void setHash(long hash) {
		this.hash = hash;
	}
}
