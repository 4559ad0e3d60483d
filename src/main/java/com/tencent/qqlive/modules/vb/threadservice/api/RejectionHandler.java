package com.tencent.qqlive.modules.vb.threadservice.api;

import java.util.concurrent.ExecutorService;

/**
 * Called by TaskExecutorService when it is not running, and by IdleThreadPool on rejection.
 */
public interface RejectionHandler {

    /**
     * Called when an executor cannot accept a task.
     *
     * @param r the runnable task requested to be executed
     * @param executor the executor attempting to execute this task
     */
    public void handleRejected(final Runnable r, final ExecutorService executor);
}
