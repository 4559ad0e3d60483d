/*
 * Sink behind Logger2. Each trace method writes one line, while begin or beginWithTag and a later
 * end with a matching key bracket a timed section. DefaultLogger implements it.
 */
package com.tencent.iwan.injector.log;

public interface LogHandler {

	void traceWarn(String warnName, String warnPref, String warnTypeAndDesc);

	void traceInfo(String infoName, String infoPref, String infoTypeAndDesc);

	/**
	 * Begin of measuring time.
	 */
	void begin(String logKey);

	void beginWithTag(String func, String beginPref, String beginTypeAndDesc);

	void traceIllegal(String type, String illegalPref, String illegalTypeAndDesc);

	/**
	 * End of measuring time.
	 */
	void end(String func, String endPref, String endTypeAndDesc);

	void traceDebug(String traceName, String tracePref, String traceTypeAndDesc);
}
