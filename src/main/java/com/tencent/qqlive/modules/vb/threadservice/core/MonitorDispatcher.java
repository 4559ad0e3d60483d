package com.tencent.qqlive.modules.vb.threadservice.core;

import com.tencent.qqlive.modules.vb.threadservice.api.TaskInfo;
import com.tencent.qqlive.modules.vb.threadservice.api.TaskListener;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Forwards pool events to the listener only when enabled. ThreadManager passes its debug flag as
 * enabled.
 */
class MonitorDispatcher {

    /**
     * This scheduler thread is created even when monitoring is disabled.
     */
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

    private final boolean enabled;
    private final TaskListener monitor;

    public MonitorDispatcher(boolean enabled, TaskListener monitor) {
        this.enabled = enabled;
        if (monitor != null) {
            this.monitor = monitor;
        } else {
            // A null monitor falls back to DefaultTaskMonitor.
            this.monitor = new DefaultTaskMonitor();
        }
    }

    public void onTaskExecuted(TaskInfo task) {
        if (enabled) {
            monitor.onTaskExecuted(task);
        }
    }

    public interface TaskSnapshotSource {
        List<TaskInfo> getTasks();
    }

    /**
     * Polls the running tasks once a minute when enabled.
     * @param source Task information source of running tasks.
     * @return ScheduledFuture, or null when disabled
     */
    public ScheduledFuture<?> scheduleSnapshot(final TaskSnapshotSource source) {
        ScheduledFuture<?> future = null;
        if (enabled) {
            // The first run is one minute after scheduling, then every minute. If a run throws,
            // later runs are suppressed, per ScheduledExecutorService.
            future = scheduler.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    // Snapshots are delivered through onExecutingTasksChecked.
                    monitor.onExecutingTasksChecked(source.getTasks());
                }
            }, 1, 1, TimeUnit.MINUTES);
        }
        return future;
    }

    /**
     * Reports the state of a thread pool's queue to the monitor when enabled.
     * @param executingTasks Executing tasks
     * @param queueTasks In queue tasks
     */
    public void onQueueChanged(List<TaskInfo> executingTasks, List<TaskInfo> queueTasks) {
        if (enabled) {
            monitor.onQueueChanged(executingTasks, queueTasks);
        }
    }
}
