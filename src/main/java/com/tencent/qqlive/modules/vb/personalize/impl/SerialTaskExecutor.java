package com.tencent.qqlive.modules.vb.personalize.impl;

/**
 * Runs tasks of one key one after another, off the calling thread.
 */
public interface SerialTaskExecutor {
    void execSerialIOTask(String executorKey, Runnable task);
}
