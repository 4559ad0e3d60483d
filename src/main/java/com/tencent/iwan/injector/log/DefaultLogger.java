/*
 * Formats trace, warning and timing messages for LogHandler calls and writes them through
 * android.util.Log under a per-instance tag. begin or beginWithTag stores a Span holding the start
 * time in timers. end looks the span up by the same key, logs the elapsed milliseconds and removes
 * it. The three timing methods are synchronized on the instance, while the trace methods only
 * build and write one line.
 */
package com.tencent.iwan.injector.log;

import android.util.Log;

import com.tencent.iwan.injector.AppContext;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Default handler that writes through android.util.Log under tag and keeps open timings in timers.
 * Debug and info lines appear only in a debug build, while warnings are always written.
 */
public class DefaultLogger implements LogHandler {
	/**
	 * Defaults to the simple class name, "DefaultLogger"; only the String constructor replaces it.
	 */
	private String tag = DefaultLogger.class.getSimpleName();
	/**
	 * Open spans, keyed by combineKey(name, pref) or by the raw key given to begin. A new begin on
	 * an existing key replaces its span and restarts the timing.
	 */
	private ConcurrentHashMap<String, Span> timers = new ConcurrentHashMap<>();


	public DefaultLogger() {
		super();

	}


	/**
	 * Joins the two parts with no separator, so ("ab", "c") and ("a", "bc") both give "abc" and
	 * address the same span.
	 */
	private String combineKey(String infoType, String infoPref) {
		StringBuilder strBuilder = new StringBuilder();
		strBuilder.append(infoType);
		strBuilder.append(infoPref);
		return strBuilder.toString();
	}

	@Override
	public void traceWarn(String warnName, String warnPref, String warnTypeAndDesc) {
		StringBuilder strBuilder = new StringBuilder();
		strBuilder.append(warnPref);
		strBuilder.append("-");
		strBuilder.append(warnName);
		strBuilder.append("[trace], ");
		strBuilder.append(warnTypeAndDesc);
		logWarn(strBuilder.toString());
	}

	@Override
	public void traceInfo(String infoName, String infoPref, String infoTypeAndDesc) {
		StringBuilder strBuilder = new StringBuilder();
		strBuilder.append(infoPref);
		strBuilder.append("-");
		strBuilder.append(infoName);
		strBuilder.append("[trace], ");
		strBuilder.append(infoTypeAndDesc);
		logInfo(strBuilder.toString());
	}

	@Override
	public synchronized void begin(String logKey) {
		Span span = new Span();
		span.startTime = System.currentTimeMillis();
		timers.put(logKey, span);
		StringBuilder strBuilder = new StringBuilder();
		strBuilder.append(logKey);
		strBuilder.append("[begin]");
		logDebug(strBuilder.toString());
	}

	@Override
    public synchronized void beginWithTag(String beginName, String beginPref, String beginTypeAndDesc) {
        Span span = new Span();
        span.startTime = System.currentTimeMillis();
		String span_hashKey = combineKey(beginName, beginPref);
        timers.put(span_hashKey, span);

        StringBuilder logMsgBuilder = new StringBuilder();
        logMsgBuilder.append(beginPref);
        logMsgBuilder.append("-");
        logMsgBuilder.append(beginName);
        logMsgBuilder.append("[begin]");
        logMsgBuilder.append(", ");
        logMsgBuilder.append(beginTypeAndDesc);
        logDebug(logMsgBuilder.toString());
    }

	@Override
	public void traceIllegal(String illegalName, String illegalPref, String illegalTypeAndDesc) {
		StringBuilder strBuilder = new StringBuilder();
		strBuilder.append(illegalPref);
		strBuilder.append("-");
		strBuilder.append(illegalName);
		strBuilder.append("[trace_illegal], ");
		strBuilder.append(illegalTypeAndDesc);
		logWarn(strBuilder.toString());
	}

	@Override
	public synchronized void end(String endName, String endPref, String endTypeAndDesc) {
		String span_hashKey = combineKey(endName, endPref);
		Span span = timers.get(span_hashKey);

		StringBuilder msgBuilder = new StringBuilder();
		if (span != null) {
			// Wall-clock difference in milliseconds; a span begun at 1000 and ended at 1250
			// reports "spendTime: 250ms".
			long spendTime = System.currentTimeMillis() - span.startTime;
			msgBuilder.append(endPref);
			msgBuilder.append("-");
			msgBuilder.append(endName);
			msgBuilder.append("[end]");
			msgBuilder.append(", ");
			msgBuilder.append("spendTime: ");
			msgBuilder.append(spendTime);
			msgBuilder.append("ms, ");
			msgBuilder.append(endTypeAndDesc);
			logInfo(msgBuilder.toString());
		} else {
			msgBuilder.append(endPref);
			msgBuilder.append("-");
			msgBuilder.append(endName);
			msgBuilder.append("[end], not call begin, ");
			msgBuilder.append(endTypeAndDesc);
			logInfo(msgBuilder.toString());
		}

		timers.remove(span_hashKey);
	}

	@Override
	public void traceDebug(String debugName, String debugPref, String debugTypeAndDesc) {
		StringBuilder strBuilder = new StringBuilder();
		strBuilder.append(debugPref);
		strBuilder.append("-");
		strBuilder.append(debugName);
		strBuilder.append("[trace], ");
		strBuilder.append(debugTypeAndDesc);
		logDebug(strBuilder.toString());
	}

	public String getTag() {
		return tag;
	}
	/**
	 * Mutable holder for one timing's start, in System.currentTimeMillis units.
	 */
	static class Span {
		long startTime;
	}

    public void logDebug(String msg) {
        if (AppContext.isDebug()) {
            Log.d(tag, msg);
        }
    }

    public void logInfo(String msg) {
        if (AppContext.isDebug()) {
            Log.i(tag, msg);
        }
    }

	public void logWarn(String msg) {
		Log.w(tag, msg);
	}

    /**
     * Every line this instance writes uses the given tag; timers starts empty, as with the no-arg
     * constructor.
     */
    public DefaultLogger(String tag) {
        this.tag = tag;
    }
}
