/*
 * Runs tasks on an executor supplied by the app; KVBroadcastManager uses it to process received
 * records off the receiver's thread.
 */
package com.tencent.qqlive.modules.vb.kv.adapter;

public interface ThreadExecutor {
	void execute(Runnable runnable);
}
