/*
 * Callback given the event params when a report starts and ends, and for each event with its id.
 */
package com.tencent.qqlive.module.videoreport;

import java.util.Map;

public interface ReportListener {

    void onReportStart(Map<String, Object> eventParams);

    void onReportEnd(Map<String, Object> eventParams);

    void onEvent(String eventId, Map<String, Object> eventParams);
}
