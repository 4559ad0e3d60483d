/*
 * Keeps the running TransportTasks in a concurrent map keyed by task id and mirrors each task in
 * TaskRegistry. A task adds itself through onTaskBegin from its own constructor. It leaves through
 * onTaskFinish on delivery, cancellation or a released listener. cancelTask looks the id up and
 * forwards to TransportTask.cancel, and dispatchTask chooses the thread a task runs on.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 传输任务管理类
 * 实现 TaskListener 接口，用于监听任务开始和完成情况，维护运行中的所有任务（线程安全）
 * 并且负责分发和取消具体的 TransportTask 任务
 */
class TaskManager implements TaskListener {

    private final ConcurrentHashMap<Long, TransportTask> tasks = new ConcurrentHashMap<>();

    private void logTask(long taskId, String path, String log) {
        String prefix = RequestHelper.formatLogPrefix(path, taskId);
        TransportLog.logInfo("NXNetwork_Transport_TaskManager", prefix + log);
    }

    @Override
    public void onTaskFinish(long taskId, String path) {
        logTask(taskId, path, "onTaskFinish()");
        // A task can report finish twice, for example when cancel runs and run then sees the
        // canceled state. Removing a key that is already gone from the map does nothing.
        tasks.remove(taskId);
        TaskRegistry.getInstance().remove(taskId);
    }

    @Override
    public void onTaskBegin(long taskId, String path, TransportTask task) {
        logTask(taskId, path, "onTaskBegin()");
        // A repeated task id replaces the earlier task, so cancelTask then reaches only the newer
        // one.
        tasks.put(taskId, task);
        TaskRegistry.getInstance().register(taskId);
    }

    /**
     * 取消当前任务
     *
     * @param taskId 任务 ID
     */
    void cancelTask(long taskId) {
        TransportTask task = tasks.get(taskId);
        // Unknown or already finished ids are logged and ignored.
        if (task == null) {
            logTask(taskId, "", "cancel() target task not exists");
            return;
        }
        //间接调用 TransportTask.cancel 方法执行取消任务的业务逻辑
        task.cancel();
    }

    /**
     * 将请求分发出去，标记为压缩的任务走线程池去执行
     *
     * @param task TransportTask
     */
    void dispatchTask(TransportTask task) {
        // Compressed requests run on ExecutorProvider's pool. All others run synchronously on the
        // calling thread, which stays blocked for the whole request.
        if (task.getRequest().isCompressed()) {
            ExecutorProvider.execute(task);
        } else {
            task.run();
        }
    }
}
