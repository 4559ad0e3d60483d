/*
 * Passes log lines to the LogSink installed by setLogSink. log uses the sink directly, so
 * setLogSink must run before the first log call.
 */
package com.tencent.qqlive.modules.vb.kv.adapter;

final class Log2 {
	private static LogSink logSink;

	private static String TAG_PREFIX = "VBMMKV_";


	public static String TAG_BROADCAST = TAG_PREFIX + "BROADCAST";

	public static void log(String tag, String info) {
		logSink.i(tag, info);
	}

	public static void setLogSink(LogSink sink) {
		// Refusing null here keeps log from being handed a missing sink.
		if (sink == null) {
			throw new RuntimeException("ILog must not be null");
		}
		logSink = sink;
	}

}
