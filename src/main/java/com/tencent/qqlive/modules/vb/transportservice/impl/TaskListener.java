package com.tencent.qqlive.modules.vb.transportservice.impl;

/**
 * Begin comes from the task constructor. Finish can arrive from both cancel() and run() for the
 * same task.
 */
interface TaskListener {

    /**
     * 当一个网络任务完成时，调用此方法通知实现类
     *
     * @param taskId 任务 ID
     * @param path   请求路径
     */
    void onTaskFinish(long taskId, String path);

    /**
     * 当一个网络任务开始时，调用此方法通知实现类
     *
     * @param taskId 任务 ID
     * @param path   请求路径
     * @param task   执行任务的 TransportTask 对象
     */
    void onTaskBegin(long taskId, String path, TransportTask task);
}
