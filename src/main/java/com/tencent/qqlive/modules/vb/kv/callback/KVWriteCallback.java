package com.tencent.qqlive.modules.vb.kv.callback;

/**
 * 异步写入完成的回调.
 */
public interface KVWriteCallback {
	/**
	 * Called after the write, whether or not it succeeded, with the object that was written.
	 */
	void onWritten(String key, Object value);
}
