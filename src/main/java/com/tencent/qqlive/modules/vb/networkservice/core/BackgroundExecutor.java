package com.tencent.qqlive.modules.vb.networkservice.core;

/**
 * @name: BackgroundExecutor
 * @description: 后台线程执行器
 */
class BackgroundExecutor {
    /**
     * 线程池对象
     */
    private static TaskExecutor executor;

    /**
     * 执行异步任务
     *
     * @param runnable 任务
     */
    public static void execute(Runnable runnable) {
        // setExecutor must be called first. With no executor set, this throws
        // NullPointerException.
        executor.execute(runnable);
    }

    /**
     * 设置线程池对象
     *
     * @param executor 线程池对象
     */
    static void setExecutor(TaskExecutor executor) {
        BackgroundExecutor.executor = executor;
    }

}
