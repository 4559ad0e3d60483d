/*
 * Destination for Log2's tag and message lines; the implementation is passed to
 * KVInitializer.init, which installs it.
 */
package com.tencent.qqlive.modules.vb.kv.adapter;

public interface LogSink {
	void i(String tag, String content);
}
