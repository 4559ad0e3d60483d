/*
 * Abstraction for running a Runnable asynchronously, on whatever thread the implementation
 * chooses.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

public interface TaskExecutor {
    /**
     * 异步执行任务
     */
    void execute(Runnable command);
}
