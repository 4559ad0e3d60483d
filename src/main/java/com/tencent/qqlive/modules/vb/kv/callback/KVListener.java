package com.tencent.qqlive.modules.vb.kv.callback;

/**
 * 监听某个key的写入.
 * MMKVAdapter sets value and group (the writer's group, or the caller process for a change from
 * another process) before calling back on the writing thread.
 */
public abstract class KVListener {
	public String key;
	public Object value;
	public String group;
	public Object extra;

	public KVListener(String key) {
		this.key = key;
	}

	/**
	 * The key was written.
	 */
	public abstract void onChanged();

	/**
	 * A write of the key failed or was skipped; value holds what was to be written.
	 */
	public void onUnchanged() {
	}
}
