/*
 * Wraps a submitted task with bookkeeping for its run. The constructor captures the submitter's
 * stack. run sets the Android thread priority, renames the worker thread to the task name plus the
 * thread id, and times the run. Afterwards it restores the old name and calls the completion
 * callback, even when the task throws. The timing and stack are exposed through TaskInfo for
 * monitoring.
 */
package com.tencent.qqlive.modules.vb.threadservice.core;

import com.tencent.qqlive.modules.vb.threadservice.api.TaskInfo;
import com.tencent.qqlive.modules.vb.threadservice.api.ThreadPriority;

class TaskWrapper implements Runnable, TaskInfo {
    private String threadName;
    private String taskName;
    private Runnable runnable;
    private ThreadPriority priority;
    /**
     * Zero until the run starts; getElapsedTime treats zero as not started.
     */
    private long startTime;
    private long endTime;
    private StackTraceElement[] stackTrace;
    private TaskCompletionCallback completionCallback;

    public TaskWrapper(Runnable runnable,
                       String taskName,
                       ThreadPriority priority,
                       TaskCompletionCallback listener) {
        this.runnable = runnable;
        // Captured on the submitting thread. getStackTrace returns it for debugging.
        this.stackTrace = Thread.currentThread().getStackTrace();
        this.taskName = taskName;
        this.priority = priority;
        this.completionCallback = listener;
    }

    private void onRunEnd() {
        this.endTime = System.currentTimeMillis();
        Thread.currentThread().setName(threadName);
        this.completionCallback.onTaskCompleted(this);
    }

    @Override
    public Runnable getRunnable() {
        return runnable;
    }

    @Override
    public long getElapsedTime() {
        // Example: start 1000 and end 1250 give 250. A running task with start 1000 read at 1400
        // gives 400. A task not yet started gives 0.
        if (this.startTime > 0 && this.endTime >= this.startTime) {
            return this.endTime - this.startTime;
        }
        // 如果任务没有执行完成
        else if (this.startTime > 0) {
            return System.currentTimeMillis() - this.startTime;
        }
        return 0;
    }

    /**
     * Return the stack trace of where this Task was created. This can be used to debug problems.
     *
     * @return The stack trace StackTraceElement[]
     */
    @Override
    public StackTraceElement[] getStackTrace() {
        return this.stackTrace;
    }

    private void onRunStart() {
        android.os.Process.setThreadPriority(priority.getPriority());
        // Thread name
        threadName = Thread.currentThread().getName();
        long id = Thread.currentThread().getId();

        // Example: a task named "io" on a thread with id 42 runs under the name "io-42".
        Thread.currentThread().setName(this.taskName + "-" + id);
        this.startTime = System.currentTimeMillis();
    }

    @Override
    public void run() {
        onRunStart();

        try {
            runnable.run();
        } finally {
            // In a finally block, so the name is restored and the completion callback runs even
            // when the task throws; the exception then still propagates.
            onRunEnd();
        }
    }
}
