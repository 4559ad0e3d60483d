/*
 * Logs warnings through LogHolder when tasks run too long or a pool's work queue grows too large.
 * MonitorDispatcher uses it whenever no other TaskListener is given. All three callbacks share one
 * per-task check: a task whose elapsed time is over 5000 ms has its runnable and a trimmed stack
 * trace logged. The queue-size limit starts at twice the processor count and doubles after each
 * queue warning, so it only grows and is never lowered.
 */
package com.tencent.qqlive.modules.vb.threadservice.core;

import com.tencent.qqlive.modules.vb.threadservice.api.TaskInfo;
import com.tencent.qqlive.modules.vb.threadservice.api.TaskListener;

import java.util.List;

class DefaultTaskMonitor implements TaskListener {

    private int maxQueueSize;
    private long executingThresholdMs;
    private long executedThresholdMs;

    public DefaultTaskMonitor() {
        // Example: on 4 cores the first queue warning needs more than 8 queued tasks.
        maxQueueSize = Runtime.getRuntime().availableProcessors() * 2;
        executingThresholdMs = 5000;
        executedThresholdMs = 5000;
    }

    /**
     * Skips the first four frames (indexes 0 to 3) and writes each remaining frame on its own line
     * with an "at" prefix. The leading newline makes the trace start on a new log line. An array
     * of four or fewer frames yields just "\n".
     */
    private String buildStackTrace(StackTraceElement[] stackTraceElements) {
        StringBuilder sb = new StringBuilder();
        sb.append("\n");
        int index = 0;
        for (StackTraceElement element : stackTraceElements) {
            if (index++ >= 4) {
                sb.append("    at ");
                sb.append(element.toString());
                sb.append("\n");
            }
        }
        return sb.toString();
    }

    @Override
    public void onExecutingTasksChecked(List<TaskInfo> tasks) {
        for (TaskInfo info : tasks) {
            long runtime = info.getElapsedTime();
            // The comparison is strict, so a task at exactly 5000 ms is not reported.
            if (runtime > executingThresholdMs) {
                LogHolder.warn("ThreadMonitor", "executing runnable = " + info.getRunnable().toString() + ", runtime = " + runtime + "ms");
                LogHolder.warn("ThreadMonitor", "stack : " + buildStackTrace(info.getStackTrace()));
            }
        }
    }

    @Override
    public void onQueueChanged(List<TaskInfo> executingTasks, List<TaskInfo> queueTasks) {
        int queueSize = queueTasks.size();
        if (queueSize > maxQueueSize) {
            LogHolder.warn("ThreadMonitor", "work queue size (" + queueSize + ") is too long!");
            // Running tasks are only checked here when the queue is over the limit; a long queue
            // alone still gets its warning even if no running task is slow.
            for (TaskInfo info : executingTasks) {
                long runtime = info.getElapsedTime();
                if (runtime > executingThresholdMs) {
                    LogHolder.warn("ThreadMonitor", "executing runnable = " + info.getRunnable().toString() + ", runtime = " + runtime + "ms");
                    LogHolder.warn("ThreadMonitor", "stack : " + buildStackTrace(info.getStackTrace()));
                }
            }
            // Raises the bar after each report. Example: with a limit of 8, the next warning needs
            // more than 16 queued tasks, then more than 32.
            maxQueueSize *= 2;
        }
    }

    @Override
    public void onTaskExecuted(TaskInfo task) {
        long runtime = task.getElapsedTime();
        if (runtime > executedThresholdMs) {
            LogHolder.warn("ThreadMonitor", "executed runnable = " + task.getRunnable().toString() + ", runtime = " + runtime + "ms");
            LogHolder.warn("ThreadMonitor", "stack : " + buildStackTrace(task.getStackTrace()));
        }
    }
}
