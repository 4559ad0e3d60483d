/*
 * Runs a task of about 1.1 seconds on TaskRunner, then polls Robolectric's captured log under the
 * UserAction tag until a VBThreadServiceMonitor line appears. That line must carry monitor type 3
 * and a run time.
 */
package com.tencent.iwan.threadmonitor;

import static org.junit.Assert.assertTrue;

import com.tencent.iwan.RunningApp;
import com.tencent.qqlive.utils.TaskRunner;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** The start (RaftInit) gives the thread service this monitor. */
public class CustomThreadMonitorTest extends RunningApp {

    @Test
    public void aTaskOverOneSecondIsReported() throws Exception {
        TaskRunner.getInstance().execute(() -> {
            try {
                // 1100 ms is just over the one-second mark the test name gives for a task to be
                // reported.
                Thread.sleep(1100);
            } catch (InterruptedException ignored) {
            }
        });
        String report = null;
        // Up to 100 polls of 50 ms give the report about five seconds to appear; the last matching
        // line wins.
        for (int i = 0; i < 100 && report == null; i++) {
            Thread.sleep(50);
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UserAction")) {
                if (item.msg.startsWith("VBThreadServiceMonitor")) {
                    report = item.msg;
                }
            }
        }
        // MonitorType.TASK_EXECUTED
        assertTrue(report, report != null && report.contains("sMonitorType=3") && report.contains("sRunTime="));
    }
}
