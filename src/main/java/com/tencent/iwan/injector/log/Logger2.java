/*
 * Static logging facade that forwards every call to one replaceable LogHandler, a DefaultLogger
 * until configure supplies another. The enabled flag is false until configured. It suppresses
 * traceDebug and turns error and errorWithCause into thrown IllegalStateExceptions, while the
 * timing calls and traceInfo ignore it.
 */
package com.tencent.iwan.injector.log;

public final class Logger2 {
	private static LogHandler delegate = new DefaultLogger();
	private static boolean enabled;


	public static void begin(String logKey) {
		delegate.begin(logKey);
	}

	public static void beginWithTag(String beginName, String beginPref, String beginTypeAndDesc) {
		delegate.beginWithTag(beginName, beginPref, beginTypeAndDesc);
	}

	public static void traceDebug(String debugName, String debugPref, String debugTypeAndDesc) {
		if (!enabled) {
			return;
		}
		delegate.traceDebug(debugName, debugPref, debugTypeAndDesc);
	}

	/**
	 * Traces the end of measuring time.
	 */
	public static void end(String endName, String endPref, String endTypeAndDesc) {
		delegate.end(endName, endPref, endTypeAndDesc);
	}

	/**
	 * enabled is stored even when delegate is null, so configure(null, true) changes the mode but
	 * keeps the current handler.
	 */
	public static void configure(LogHandler delegate, boolean enabled) {
		Logger2.enabled = enabled;

		if (delegate == null) {

			return;
		}
		Logger2.delegate = delegate;
	}

	/**
	 * 非法使用
	 */
	public static void error(String illegalPref, String illegalName, String illegalTypeAndDesc) {
		if (enabled) {
			throw new IllegalStateException("[" + illegalName + "_" + illegalPref + "]" + illegalTypeAndDesc);
		}
		delegate.traceIllegal(illegalPref, illegalName, illegalTypeAndDesc);
	}

	public static void errorWithCause(String prefix, String name, String typeAndDesc, Throwable cause) {
		// cause is attached only to the thrown exception; the logged path drops it.
		if (enabled) {
			throw new IllegalStateException("[" + name + "_" + prefix + "]" + typeAndDesc, cause);
		}
		delegate.traceIllegal(prefix, name, typeAndDesc);
	}

	/**
	 * 打印信息
	 */
	public static void traceInfo(String infoPref, String infoName, String infoTypeAndDesc) {
		delegate.traceInfo(infoPref, infoName, infoTypeAndDesc);
	}
}
