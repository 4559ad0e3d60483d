/*
 * Contract for announcing that a key in a named store changed. KVBroadcastManager sends these
 * announcements to other processes, while MMKVStore.NoOpNotifier ignores them.
 */
package com.tencent.qqlive.modules.vb.kv.adapter;

import androidx.annotation.NonNull;

/**
 * 定义Notifier接口,用于广播KV值变化
 */
interface Notifier {
	/**
	 * valueType should be one of the type strings that the receiving side's applyValue recognizes;
	 * any other string makes that side throw.
	 */
	void broadcast(@NonNull String fileName, @NonNull String key, String valueType);

	<T> void broadcastObject(@NonNull String fileName, @NonNull String key, Class<T> clazz);
}
