/*
 * Callback taking one string; KVInitializer forwards to it the directory string that MMKV's
 * callback receives.
 */
package com.tencent.qqlive.modules.vb.kv.adapter;

public interface StringCallback {
	void accept(final String rootDir);
}
