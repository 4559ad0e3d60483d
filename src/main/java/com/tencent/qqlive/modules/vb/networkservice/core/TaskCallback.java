package com.tencent.qqlive.modules.vb.networkservice.core;

/**
 * @name TaskCallback
 */

interface TaskCallback {
    /**
     * 任务开始
     */
    void onTaskBegin(int type, String tag, NetworkTask task);
    /**
     * 任务结束
     */
    void onTaskFinish(int type, String tag);
}
