package com.tencent.qqlive.modules.vb.networkservice.core;

/**
 * @name: DualRaceListener
 * @description: 双通道竞速请求返回监听
 */

interface DualRaceListener {

    /**
     * 双通道竞速结束回调
     *
     * @param isTriggerKingcard 是否触发兜底任务
     */
    void onFinished(boolean isTriggerKingcard);
}
