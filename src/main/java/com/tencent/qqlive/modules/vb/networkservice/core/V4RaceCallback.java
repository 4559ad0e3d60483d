/*
 * Completion listener for the IPv4 race probe. It records the outcome on the shared DualRaceTask
 * and then asks that task to evaluate the race.
 */
package com.tencent.qqlive.modules.vb.networkservice.core;

import com.tencent.qqlive.modules.vb.transportservice.api.ResultInfo;
import com.tencent.qqlive.modules.vb.transportservice.api.listener.BytesListener;
import com.tencent.qqlive.modules.vb.transportservice.api.response.BytesResponse;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 类名：V4RaceCallback
 * V4竞速请求回调
 */

class V4RaceCallback implements BytesListener {

    private DualRaceTask task;
    private CountDownLatch latch;

    V4RaceCallback(DualRaceTask task, CountDownLatch latch) {
        this.latch = latch;
        this.task = task;
    }

    @Override
    public void onResponse(ResultInfo resultInfo, BytesResponse bytesResponse) {
        // Only a response without a network error waits on the latch, for up to 500 ms or until
        // V6RaceCallback counts down. If the wait is interrupted, the probe still counts as
        // succeeded.
        if (!resultInfo.isNetworkError()) {
            try {
                // 最多等待500ms，等V6回调先返回
                latch.await(500, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            task.v4Succeeded = true;
        }
        task.v4Finished = true;
        task.sendStateMachineEvent2();
    }
}
