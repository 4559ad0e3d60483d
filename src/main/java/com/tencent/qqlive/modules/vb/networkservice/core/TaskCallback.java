package com.tencent.qqlive.modules.vb.networkservice.core;

/**
 * @name TaskCallback
 */

interface TaskCallback {
    /**
     * 任务回调
     */
    void onSuccess(int type, String tag, NetworkTask task);
    /**
     * 任务回调
     */
    void onFailure(int type, String tag);
}
