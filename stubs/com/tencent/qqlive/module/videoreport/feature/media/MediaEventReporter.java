// Stand-in for the DT reporting SDK's media heartbeat events (Tencent "DT" videoreport, not
// served): each one goes to ReportContext as a custom event of the media object, named after the
// call, with the report id and the time and samples counted so far.
package com.tencent.qqlive.module.videoreport.feature.media;

import com.tencent.qqlive.module.videoreport.core.ReportContext;
import com.tencent.qqlive.module.videoreport.heartbeat.audio.PeriodicReporter;

import java.util.HashMap;
import java.util.Map;

public class MediaEventReporter {

    private static void report(String event, Object target, String reportId, long time, long count) {
        Map<String, Object> params = new HashMap<>();
        params.put("report_id", reportId);
        params.put("elapsed_time", time);
        params.put("elapsed_count", count);
        ReportContext.getInstance().reportEvent(event, target, params);
    }

    public static void reportPause(Object target, PeriodicReporter reporter) {
        report("media_pause", target, reporter.getReportId(), reporter.getElapsedTime(), reporter.getElapsedCount());
    }

    public static void reportResume(Object target, PeriodicReporter reporter) {
        report("media_resume", target, reporter.getReportId(), reporter.getElapsedTime(), reporter.getElapsedCount());
    }

    public static void reportSampleStart(Object target, String reportId, PeriodicReporter reporter, long time, long count) {
        report("media_sample_start", target, reportId, time, count);
    }

    public static void reportSampleEnd(Object target, String reportId, PeriodicReporter reporter, long time, long count) {
        report("media_sample_end", target, reportId, time, count);
    }
}
