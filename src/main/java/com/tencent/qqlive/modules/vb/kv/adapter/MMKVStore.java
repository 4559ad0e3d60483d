/*
 * A store backed by an MMKV instance opened in multi-process mode, with a no-op notifier, so
 * writes through it send no cross-process broadcast. The constructor hands the no-op notifier to
 * MMKVAdapter, then sets the name, group, MMKV instance, executor and notifier itself; the
 * overridden init does nothing. isReady reports whether the MMKV instance was created.
 */
package com.tencent.qqlive.modules.vb.kv.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.mmkv.MMKV;

/**
 * 继承MMKVAdapter 并实现内部类NoOpNotifier
 * 01.作为MMKV的客户端,负责数据的读写
 * 02.使用无操作的Notifier,不广播数据的变化
 * MMKV是一个用于存储键值对数据的开源库,用于在应用程序中实现数据的持久化存储
 */
public class MMKVStore extends MMKVAdapter {

	MMKVStore(Context context, String name, String groupName, ThreadExecutor executor) {
		// 调用父类MMKVAdapter的构造函数,并传入一个无操作的Notifier实现
		super(name, groupName, executor, new NoOpNotifier());
		// 调用 initStore() 方法进行初始化
		initStore(context, name, groupName, executor);
	}

	private void initStore(Context context, String name, String groupName, ThreadExecutor executor) {
		// 1. 设置成员变量
		// 1.1 将name赋给成员变量name
		// 1.2 将groupName赋给成员变量groupName
		this.name = name;
		this.groupName = groupName;

		// 2. 创建MMKV实例
		mmkv = MMKV.s(context, name, MMKV.pageSize(), MMKV.MULTI_PROCESS_MODE, null);

		// 3. 配置线程执行器
		// 3.1 将executor赋给成员变量executor
		this.executor = executor;
		// 3.2 将reportHandler设置为一个无操作的Notifier实现
		reportHandler = new NoOpNotifier();
	}

	@Override
	protected void init(String name, String groupName, ThreadExecutor executor, Notifier reportHandler) {
		// 不执行任何操作,因为MMKVStore的初始化工作在构造函数中进行。
	}

	/**
	 * Returns true once the MMKV instance has been assigned by the constructor.
	 */
	public boolean isReady() {
		return mmkv != null;
	}
	// 内部类NoOpNotifier
	static class NoOpNotifier implements Notifier {
		// 内部类NoOpNotifier实现了Notifier接口的方法，但没有实现具体的功能。因此，它类似于一个空实现。
		@Override
		public void broadcast(@NonNull String name, @NonNull String key, String valueType) {

		}

		/**
		 * Ignores the object variant too, so neither kind of change leaves the process.
		 */
		@Override
		public <T> void broadcastObject(@NonNull String name, @NonNull String key, Class<T> objClass) {

		}
	}
}
