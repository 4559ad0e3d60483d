/*
 * Runs a Runnable. BackgroundExecutor forwards every task it receives to this.
 */
package com.tencent.qqlive.modules.vb.networkservice.core;

/**
 * @name TaskExecutor
 */

public interface TaskExecutor {
    void execute(Runnable runnable);
}
