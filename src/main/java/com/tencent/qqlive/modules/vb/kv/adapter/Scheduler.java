/*
 * Lets a caller register observers and request that they be notified after a delay;
 * ObserverDispatcher implements it and coalesces requests.
 */
package com.tencent.qqlive.modules.vb.kv.adapter;

// 调度观察者通知的接口
interface Scheduler {
	void registerObserver(Observer2 observer);

	void scheduleNotify(long delay);
}
