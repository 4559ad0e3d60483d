package com.tencent.qqlive.modules.vb.threadservice.api;

/**
 * Implemented by TaskWrapper. Elapsed time is 0 until the task starts.
 */
public interface TaskInfo {

    /**
     * 获取原始的task
     * @return 返回原始的task
     */
    public Runnable getRunnable();

    /**
     * 获取任务执行耗时
     * @return 返回执行耗时, 单位毫秒
     */
    public long getElapsedTime();

    /**
     * 获取加入队列时的堆栈，时为了定位问题
     * @return 返回堆栈信息
     */
    public StackTraceElement[] getStackTrace();

}
