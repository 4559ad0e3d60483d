/*
 * Wraps the process-wide default uncaught-exception handler so that a crash first unregisters the
 * given receiver and then passes the exception to the handler that was installed before.
 */
package com.tencent.qqlive.modules.vb.kv.adapter;

import android.content.BroadcastReceiver;
import android.content.Context;

/**
 * 通过安装未捕获异常处理程序（setDefaultUncaughtExceptionHandler）来在应用崩溃时解除广播接收器的注册
 */
class CrashGuard {

	/**
	 * 安装默认未捕获异常处理程序：崩溃时先取消广播接收器的注册，再交给原有的处理程序处理
	 *
	 * @param context   context
	 * @param receiver  receiver
	 */
	public static void installUnregisterHandler(Context context, BroadcastReceiver receiver) {

		// The previous handler is captured once, at install time; chaining to it keeps the earlier
		// crash handling after the receiver is removed.
		final Thread.UncaughtExceptionHandler previousExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();

		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			@Override
			public void uncaughtException(Thread t, Throwable e) {
				// A failure to unregister, such as for a receiver that is not registered, is
				// logged and swallowed so the original exception still reaches the previous
				// handler.
				try {
					context.unregisterReceiver(receiver);
				} catch (Exception ex) {
					Log2.log("RemoteServiceExceptionFix", "unregisterReceiver ex" + ex);
				}
				previousExceptionHandler.uncaughtException(t, e);
			}
		});
	}
}
