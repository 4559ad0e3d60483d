/*
 * Forwards tasks to the executor that TransportInitializer.init installs; calling execute before
 * that throws NullPointerException.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

class ExecutorProvider {

    private static TaskExecutor executor;
    public static void execute(Runnable task) {
        executor.execute(task);
    }
    static void setExecutor(TaskExecutor executorsImpl) {
        ExecutorProvider.executor = executorsImpl;
    }
}
