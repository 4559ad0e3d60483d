/*
 * Coalesces requests for a delayed notification. scheduleNotify posts one NotifyTask to a
 * dedicated HandlerThread unless a task is already pending; when the task runs, it clears the flag
 * and calls onChanged on a snapshot of the observers. The thread starts in the constructor, and
 * the handler is created on the first schedule.
 */
package com.tencent.qqlive.modules.vb.kv.adapter;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.List;

/**
 * 继承了Observable<Observer2>类并实现了Scheduler接口
 * 作用:
 * 01.管理观察者列表
 * 02.在指定的延迟后通知观察者
 */
class ObserverDispatcher extends Observable<Observer2> implements Scheduler {

	/**
	 * Static, so this one lock guards the pending flag of every instance.
	 */
	private static final Object LOCK = new Object();

	class NotifyTask implements Runnable {
		public volatile boolean pending;

		// run():由handler执行时调用。加锁将pending变量设置为false，然后调用dispatchToObservers()方法来通知观察者
		@Override
		public void run() {
			synchronized (LOCK) {
				// Clearing the flag before dispatch means a schedule made during onChanged, as
				// flushQueue makes when records remain, posts a fresh task instead of being
				// dropped.
				pending = false;
			}

			dispatchToObservers();
		}
	}

	/**
	 * Every notification runs on this single thread, one at a time.
	 */
	private HandlerThread thread = new HandlerThread("VBThreadService-Handler-Thread");

	// 使用volatile修饰符确保同步
	private volatile Handler handler;

	private volatile NotifyTask notifyTask = new NotifyTask();

	public ObserverDispatcher() {
		thread.start();
	}

	// 定义了一个名为dispatchToObservers的私有方法，用于将通知发送给所有的观察者
	private void dispatchToObservers() {
		// getObservers() 调用当前对象的 getObservers() 方法，该方法返回一个观察者对象的列表,存储在变量 observerList 中
		List<Observer2> observerList = getObservers();
		/*
		语法:for-each循环的语法结构为：for (T item : collection) { }
		T 是集合中元素的类型
		item 是循环中的单个元素。在每次迭代中，item 将依次表示集合中的每个元素
		collection 是要遍历的集合对象，可以是数组、列表、集合等
		功能:使代码更加简洁,可读性更强
		 */
		for (Observer2 observer : observerList) {
			// 观察者调用onChanged()方法，通知观察者数据已更改
			observer.onChanged();
		}
	}

	@Override
	public void registerObserver(Observer2 observer) {
		addObserver(observer);
	}

	@Override
	public void scheduleNotify(long delay) {
		synchronized (LOCK) {
			// 如果任务已经 pending（等待执行），则不进行重新提交
			if (notifyTask.pending) {
				return;
			}

			notifyTask.pending = true;
		}

		if (handler == null) {
			// HandlerThread.getLooper waits until the thread started in the constructor has
			// prepared its looper.
			handler = new Handler(thread.getLooper());
		}

		// notifyTask 是一个实现了 Runnable 接口的任务对象
		// handler.postDelayed() 方法接受两个参数：要执行的任务对象以及延迟时间
		handler.postDelayed(notifyTask, delay);
	}
}
