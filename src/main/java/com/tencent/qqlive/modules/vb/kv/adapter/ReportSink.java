/*
 * Receives a named statistics event as key-value metrics; KVBroadcastManager sends
 * "vbkv_broadcast_statistics" with two millisecond costs.
 */
package com.tencent.qqlive.modules.vb.kv.adapter;

import java.util.Map;

public interface ReportSink {
	void report(String path, Map<String, Object> statictics);
}
