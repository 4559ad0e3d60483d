package com.tencent.iwan.threadmonitor;

import static org.junit.Assert.assertTrue;

import com.tencent.iwan.app.ShadowNativeLibraryDir;
import com.tencent.qqlive.utils.TaskRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

// The manifest's own Application: its start (RaftInit) gives the thread service this monitor.
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNativeLibraryDir.class)
public class CustomThreadMonitorTest {

    @Test
    public void aTaskOverOneSecondIsReported() throws Exception {
        TaskRunner.getInstance().execute(() -> {
            try {
                Thread.sleep(1100);
            } catch (InterruptedException ignored) {
            }
        });
        String report = null;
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
