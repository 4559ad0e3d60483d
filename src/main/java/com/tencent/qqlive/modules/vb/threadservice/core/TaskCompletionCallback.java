/*
 * Called by TaskWrapper after each run, on the worker thread, passing itself.
 */
package com.tencent.qqlive.modules.vb.threadservice.core;

interface TaskCompletionCallback {

    /**
     * 任务完成时的回调，在任务完成线程（线程池线程）中同步调用
     *
     * @param doneTask 完成的任务
     */
    void onTaskCompleted(final TaskWrapper doneTask);

}
