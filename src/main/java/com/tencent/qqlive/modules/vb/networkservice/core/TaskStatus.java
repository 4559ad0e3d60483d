package com.tencent.qqlive.modules.vb.networkservice.core;

/**
 * Lifecycle stages of a task, from pending through running to canceled or done.
 */
enum TaskStatus {
    Pending,
    Running,
    Canceled,
    Done
}
