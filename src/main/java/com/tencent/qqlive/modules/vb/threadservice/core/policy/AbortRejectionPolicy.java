/*
 * The default rejection handler throws RejectedExecutionException naming both the task and the
 * executor. The rejected task is not run, and the exception propagates out of handleRejected.
 */
package com.tencent.qqlive.modules.vb.threadservice.core.policy;

import com.tencent.qqlive.modules.vb.threadservice.api.RejectionHandler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;

/**
 * 拒绝时抛异常
 */
public class AbortRejectionPolicy implements RejectionHandler {

    @Override
    public void handleRejected(Runnable runnable, ExecutorService executor) {
        throw new RejectedExecutionException("Task " + runnable.toString() +
                " rejected from " + executor.toString());
    }
}
