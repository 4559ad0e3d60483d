// Replacement for the DT reporting SDK's sampling timer (Tencent "DT" videoreport, not served): it
// counts the time, and the whole sample intervals, during which it is started, sampling is allowed,
// collecting is on and the page is visible; the listener hears each such stretch begin and end.
package com.tencent.qqlive.module.videoreport.feature.heartbeat.common;

import android.os.SystemClock;

public class SamplingTimer {

    public interface SamplingListener {
        void onSampleStart(String reportId, long sampleTime, long sampleCount);

        void onSampleEnd(String reportId, long sampleTime, long sampleCount);
    }

    private final boolean canSample;
    private final long sampleIntervalMs;
    private SamplingListener listener;
    private String reportId;
    private boolean started;
    private boolean collectEnabled;
    private boolean pageVisible = true;
    private long activeSince = -1;
    private long elapsedTime;
    private long elapsedCount;

    public SamplingTimer(boolean canSample, long sampleIntervalMs) {
        this.canSample = canSample;
        this.sampleIntervalMs = sampleIntervalMs;
    }

    public void setListener(SamplingListener listener) {
        this.listener = listener;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public synchronized void setCollectEnabled(boolean enabled) {
        collectEnabled = enabled;
        update();
    }

    public synchronized void setPageVisible(boolean visible) {
        pageVisible = visible;
        update();
    }

    public synchronized void start() {
        started = true;
        update();
    }

    public synchronized void stop() {
        started = false;
        update();
    }

    public synchronized void reset() {
        elapsedTime = 0;
        elapsedCount = 0;
        if (activeSince >= 0) {
            activeSince = SystemClock.elapsedRealtime();
        }
    }

    public synchronized long getElapsedTime() {
        return elapsedTime;
    }

    public synchronized long getElapsedCount() {
        return elapsedCount;
    }

    private void update() {
        boolean active = started && canSample && collectEnabled && pageVisible;
        if (active && activeSince < 0) {
            activeSince = SystemClock.elapsedRealtime();
            if (listener != null) {
                listener.onSampleStart(reportId, elapsedTime, elapsedCount);
            }
        } else if (!active && activeSince >= 0) {
            long time = SystemClock.elapsedRealtime() - activeSince;
            activeSince = -1;
            elapsedTime += time;
            elapsedCount += time / sampleIntervalMs;
            if (listener != null) {
                listener.onSampleEnd(reportId, elapsedTime, elapsedCount);
            }
        }
    }
}
