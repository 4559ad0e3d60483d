/*
 * Drives periodic reporting for one target object. A scheduled task fires every report interval
 * and folds the SamplingTimer's time and count into running totals, while page-change callbacks
 * switch the timer's page visibility as the target's page enters or leaves. start schedules the
 * task, binds the page and registers the listener; stop cancels the task, takes a final sample and
 * unregisters. pause and resume wrap stop and start with a paused flag and report the change
 * through MediaEventReporter, while reset issues a new report id and zeroes everything.
 */
package com.tencent.qqlive.module.videoreport.heartbeat.audio;

import androidx.annotation.NonNull;

import com.tencent.qqlive.module.videoreport.config.ReportSettings;
import com.tencent.qqlive.module.videoreport.core.ReportContext;
import com.tencent.qqlive.module.videoreport.feature.heartbeat.common.SamplingTimer;
import com.tencent.qqlive.module.videoreport.feature.media.MediaEventReporter;
import com.tencent.qqlive.module.videoreport.feature.media.page.PageHolder;
import com.tencent.qqlive.module.videoreport.feature.media.page.PageRegistry;
import com.tencent.qqlive.module.videoreport.page.PageChangeNotifier;
import com.tencent.qqlive.module.videoreport.page.PageNode;
import com.tencent.qqlive.module.videoreport.task.TaskScheduler;
import com.tencent.qqlive.module.videoreport.utils.AppContext;

import java.util.Set;

/**
 * 定期上报
 */
public class PeriodicReporter {
    // 运行状态
    private static class StateDef {
        /**
         * Only RUNNING is ever tested; in IDLE and STOPPED no task is scheduled.
         */
        static final int IDLE = -1;
        static final int RUNNING = 0;
        static final int STOPPED = 1;
    }

    // target
    private Object target;

    /**
     * Only reset replaces this, so a pause followed by a resume keeps reporting under the same id.
     */
    private String reportId;
    // 累计采样时长
    private long elapsedTime;
    // 累计采样次数
    private long elapsedCount;

    // 上报间隔(毫秒)
    private long reportIntervalMs;
    // 采样间隔(毫秒)
    private long sampleIntervalMs;

    private int state;
    private SamplingTimer timer;
    /**
     * Handle returned by TaskScheduler.schedule, kept so stop can cancel the repeating task.
     */
    private String scheduledTask;
    private boolean paused;

    private PageHolder pageHolder;
    // 页面对象
    private Object pageObject;
    private PageChangeNotifier.PageChangeListener pageListener;


    public PeriodicReporter(Object target){
        paused = false;
        state = StateDef.IDLE;
        this.target = target;
        // The configured intervals are multiplied by 1000 into milliseconds, and initTimer then
        // clamps them before building the timer.
        reportIntervalMs = ReportContext.getInstance().getConfiguration().getReportInterval() * 1000;
        sampleIntervalMs = ReportContext.getInstance().getConfiguration().getSampleInterval() * 1000;
        // initTimer must run before reset, because reset calls methods on the timer that initTimer
        // creates.
        initTimer();
        initListener();
        reset();
    }

    public void start() {
        // Starting while running first stops, which cancels the old task and unregisters the
        // listener, so tasks and listeners are not doubled.
        if (state == StateDef.RUNNING) {
            stop();
        }
        state = StateDef.RUNNING;
        scheduledTask = TaskScheduler.getInstance().schedule(new Runnable(){
            @Override
            public void run() {
                sample();
            }
        }, reportIntervalMs,reportIntervalMs);
        attachPage();
        registerListener();
    }

    public void stop() {
        if (state == StateDef.RUNNING) {
            state = StateDef.STOPPED;
            TaskScheduler.getInstance().cancel(scheduledTask);
            scheduledTask = null;
            // Folds the partial interval since the last tick into the totals; state is already
            // STOPPED here, so sample does not re-attach the page.
            sample();
            unregisterListener();
        }
    }

    public void pause() {
        paused = true;
        stop();
        // Reported after stop, so the totals seen through this reporter include the final sample.
        MediaEventReporter.reportPause(target, this);
    }

    public void halt() {
        stop();
    }

    public void restart() {
        start();
    }

    public void resume() {
        paused = false;
        start();
        MediaEventReporter.reportResume(target, this);
    }

    public PageHolder getPageHolder() {
        return pageHolder;
    }

    public String getReportId() {
        return reportId;
    }

    public long getElapsedCount() {
        return elapsedCount;
    }

    public long getElapsedTime() {
        return elapsedTime;
    }

    public long getReportIntervalMs() {
        return reportIntervalMs;
    }

    public long getSampleIntervalMs() {
        return sampleIntervalMs;
    }

    public boolean isPaused() {
        return paused;
    }

    public void disableCollect() {
        timer.setCollectEnabled(false);
    }

    public void enableCollect() {
        timer.setCollectEnabled(true);
    }

    public void reset() {
        // Stopping first folds the last partial interval into the old report before its id is
        // replaced.
        if (state == StateDef.RUNNING) {
            stop();
        }
        reportId = AppContext.generateId();
        state = StateDef.IDLE;
        elapsedTime = 0;
        elapsedCount = 0;
        scheduledTask = null;
        timer.reset();
        timer.setReportId(reportId);
        // Collection stays off until enableCollect is called.
        timer.setCollectEnabled(false);
    }

    private void attachPage() {
        pageHolder = PageRegistry.getInstance().getPageHolder(target);
        pageObject = getPageObject();
        timer.start();
    }

    /**
     * Synchronized because it runs from the scheduled task and also from stop on the caller's
     * thread.
     */
    private synchronized void sample() {
        timer.stop();
        elapsedTime += timer.getElapsedTime();
        elapsedCount += timer.getElapsedCount();
        timer.reset();
        // 运行过程中重新绑定page
        if(state == StateDef.RUNNING) {
            attachPage();
        }
    }

    private void unregisterListener(){
        PageChangeNotifier.getInstance().removeListener(pageListener);
    }


    private Object getPageObject() {
        // Lazy lookup for when isPageMatch runs before attachPage has set the holder.
        if(pageHolder == null){
            pageHolder = PageRegistry.getInstance().getPageHolder(target);
        }
        return pageHolder != null ? pageHolder.getPage() : null;
    }

    private void onPageAdded(@NonNull PageNode changedNode) {
        if (isPageMatch(changedNode)) {
            setSamplingActive(true);
        }
    }

    private void onPageRemoved(@NonNull PageNode changedNode) {
        if (isPageMatch(changedNode)) {
            setSamplingActive(false);
        }
    }

    private void initTimer(){
        // Example: report 0 and sample 2000 ms become 60000 and 5000; sample 90000 with report
        // 60000 raises report to 90000, so the report interval is never shorter than the sample
        // interval.
        if (reportIntervalMs <= 0) {
            reportIntervalMs = 60 * 1000;
        }
        if (sampleIntervalMs <= 0) {
            sampleIntervalMs = 5 * 1000;
        }
        if(sampleIntervalMs < 5 * 1000){
            sampleIntervalMs = 5 * 1000;
        }
        if (sampleIntervalMs > reportIntervalMs) {
            reportIntervalMs = sampleIntervalMs;
        }
        timer = new SamplingTimer(canSample(), sampleIntervalMs);
        timer.setListener(new SamplingTimer.SamplingListener() {
            @Override
            public void onSampleStart(String reportId,long sampleTime,long sampleCount) {
                MediaEventReporter.reportSampleStart(target,reportId,PeriodicReporter.this, sampleTime,sampleCount);
            }

            @Override
            public void onSampleEnd(String reportId,long sampleTime,long sampleCount) {
                MediaEventReporter.reportSampleEnd(target, reportId, PeriodicReporter.this, sampleTime,sampleCount);
            }
        });
    }

    private void initListener(){
        if (pageListener == null) {
            pageListener = new PageChangeNotifier.PageChangeListener(){

                @Override
                public void onPageIn(@NonNull PageNode changedNode,
                              @NonNull Set<PageNode> selfAndChildNodes, int type) {
                    // Every node in the entering subtree is checked, so the target's page matches
                    // even when an ancestor page is the one that changed.
                    for (PageNode node : selfAndChildNodes) {
                        onPageAdded(node);
                    }
                }

                @Override
                public void onPageOut(@NonNull PageNode changedNode,
                              @NonNull Set<PageNode> selfAndChildNodes, boolean isBySelf) {
                    for (PageNode node : selfAndChildNodes) {
                        onPageRemoved(node);
                    }
                }

                @Override
                public void onPageUpdate(PageNode node, int type) {
                }
            };
        }
    }

    private void registerListener(){
        PageChangeNotifier.getInstance().addListener(pageListener);
    }

    private boolean canSample() {
        return PageRegistry.getInstance().isBound(target)
                && ReportSettings.getInstance().isSampleEnabled();
    }

    private boolean isPageMatch(PageNode changedNode) {
        if (pageObject == null) {
            pageObject = getPageObject();
        }
        // Identity comparison: only the very same page object counts as a match.
        return pageObject != null && changedNode != null && changedNode.getPage() == pageObject;
    }

    /**
     * Public so outside code can also force the timer's page visibility.
     */
    public void setSamplingActive(boolean isAdd) {
        timer.setPageVisible(isAdd);
    }
}
