package com.tencent.qqlive.modules.vb.threadservice.api;

import java.util.List;

/**
 * Receives TaskInfo views, so a listener can read each task's elapsed time and the stack of the
 * thread that submitted it.
 */
public interface TaskListener {

    /**
     * 新任务添加
     * @param currentTask 需要关注的任务
     */
    public void onTasksAdded(List<TaskInfo> currentTask);

    /**
     * 任务队列变更
     * @param oldTaskList 旧的任务队列
     * @param newTaskList 新的任务队列
     */
    public void onTasksMoved(List<TaskInfo> oldTaskList, List<TaskInfo> newTaskList);

    /**
     * 任务移除
     * @param currentTaskInfo 需要关注的任务
     */
    public void onTaskRemoved(TaskInfo currentTaskInfo);

}
