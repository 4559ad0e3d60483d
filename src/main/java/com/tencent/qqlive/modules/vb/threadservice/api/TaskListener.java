package com.tencent.qqlive.modules.vb.threadservice.api;

import java.util.List;

/**
 * Receives TaskInfo views, so a listener can read each task's elapsed time and the stack of the
 * thread that submitted it.
 */
public interface TaskListener {

    /**
     * 执行中任务定时检查
     * @param executingTasks 执行中的任务
     */
    public void onExecutingTasksChecked(List<TaskInfo> executingTasks);

    /**
     * 任务队列变更
     * @param executingTasks 执行中的任务
     * @param queueTasks 队列中等待的任务
     */
    public void onQueueChanged(List<TaskInfo> executingTasks, List<TaskInfo> queueTasks);

    /**
     * 任务执行完成
     * @param currentTaskInfo 需要关注的任务
     */
    public void onTaskExecuted(TaskInfo currentTaskInfo);

}
