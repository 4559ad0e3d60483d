/*
 * Runs tasks on the executor from a provider that setExecutorProvider must install first; the
 * provider is asked for its executor on every call.
 */
package com.tencent.qqlive.modules.vb.loginservice;

class TaskExecutorHolder {

    private static ExecutorProvider executor;

    public static void execute(Runnable runnable) {
        executor.getExecutor().execute(runnable);
    }

    public static void setExecutorProvider(ExecutorProvider provider) {
        executor = provider;
    }

}
