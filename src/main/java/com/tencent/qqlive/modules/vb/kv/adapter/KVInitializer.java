/*
 * Sets up the key-value layer once. It passes the root path to MMKV, forwarding the string that
 * MMKV's callback receives to stringCallback, then stores the process name and executor for the
 * static getters and installs the log sink. Last, it initializes KVBroadcastManager with a 1000 ms
 * throttle. The log sink is installed before the broadcast manager because that manager logs
 * through Log2, and the getters throw until init has set their values.
 */
package com.tencent.qqlive.modules.vb.kv.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

public class KVInitializer {
	private static ThreadExecutor threadExecutor;
	private static String processName;

	// 这是一个用于获取当前进程名的公共方法。
	public static String getProcessName() {
		// TextUtils.isEmpty treats null as empty, so this getter throws both before init and if
		// init stored nothing.
		if (TextUtils.isEmpty(processName)) {
			throw new RuntimeException("VBKVInitTask#init must be called at first");
		}
		return processName;
	}

	// 这是一个用于获取线程执行器（ThreadExecutor）的公共方法。
	public static ThreadExecutor getThreadExecutor() {
		// Throws rather than returning null, so callers fail fast when init has not run.
		if (threadExecutor == null) {
			throw new RuntimeException("VBKVInitTask#init must be called at first");
		}
		return threadExecutor;
	}

	/**
	 * 初始化 MMKV，并设置 KV 存储所需的依赖和外部组件。
	 */

	public static void init(
			Context context,
			String mmkvRootPath,
			String processNamed,
			final StringCallback stringCallback,
			ThreadExecutor executor,
			LogSink logSink, ReportSink reportSink) {

		// 一、初始化 MMKV，并将 MMKV 的回调转交给 stringCallback
		MMKV.q(mmkvRootPath, new MMKV.b() {
			@Override
			public void a(String rootDir) {
				// stringCallback must be non-null by the time this runs, since it is called
				// without a check.
				stringCallback.accept(rootDir);
			}
		});

		// 二、设置进程名
		setProcessName(processNamed);

		// 三、设置线程执行器
		setThreadExecutor(executor);

		// 四、设置日志接线
		Log2.setLogSink(logSink);

		// 五、初始化 KV 广播管理器
		KVBroadcastManager.init(context, processNamed, executor, reportSink, 1000);
	}

	// 1. 设置进程名
	private static void setProcessName(String namedProcess) {
		// Rejects both null and "" before anything else reads the process name.
		if (TextUtils.isEmpty(namedProcess)) {
			throw new IllegalArgumentException("processName must not empty");
		}
		processName = namedProcess;
	}

	// 2. 设置线程执行器
	private static void setThreadExecutor(ThreadExecutor executor) {
		// Rejects null here, and KVBroadcastManager.init checks the same executor again.
		if (executor == null) {
			throw new RuntimeException("threadImpl must not be null");
		}
		threadExecutor = executor;
	}
}
