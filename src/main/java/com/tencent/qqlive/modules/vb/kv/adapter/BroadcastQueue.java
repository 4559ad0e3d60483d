/*
 * Buffers broadcast records in FIFO order between enqueue calls and batched drains. Every method
 * is synchronized on the instance, so a size check never interleaves with a drain.
 */
package com.tencent.qqlive.modules.vb.kv.adapter;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 定义一个类用于操作队列
  */
class BroadcastQueue {
	private final LinkedBlockingQueue<KVBroadCastData> queue = new LinkedBlockingQueue<>();

	public synchronized int getPendingCount() {
		return queue.size();
	}

	public synchronized void enqueue(KVBroadCastData kvBroadCastData) {
		queue.offer(kvBroadCastData);
	}

	@NonNull
	public synchronized ArrayList<KVBroadCastData> drain(int count) {
		ArrayList<KVBroadCastData> dataList = new ArrayList<>();
		queue.drainTo(dataList, count);
		return dataList;
	}
}
