package com.tencent.qqlive.modules.vb.transportservice.impl;

/**
* 代表任务的状态
* Pending: 等待状态。在这个状态下，任务已经被创建但尚未开始执行。
* Running: 运行状态。在这个状态下，任务正在执行。
* Canceled: 取消状态。在这个状态下，任务已经被取消。
*/
enum TaskState {
    /**
     * Canceled is the only state the task's checks compare against.
     */
    Pending,
    Running,
    Canceled;
}
