/*
 * Completion listener for the IPv6 race probe. It records success on the shared DualRaceTask,
 * releases the V4 side's wait and asks the task to evaluate the race.
 */
package com.tencent.qqlive.modules.vb.networkservice.core;

import com.tencent.qqlive.modules.vb.transportservice.api.ResultInfo;
import com.tencent.qqlive.modules.vb.transportservice.api.listener.BytesListener;
import com.tencent.qqlive.modules.vb.transportservice.api.response.BytesResponse;

import java.util.concurrent.CountDownLatch;

/**
 * 类名：V6RaceCallback
 * V6竞速请求回调
 */

class V6RaceCallback implements BytesListener {

    private DualRaceTask task;
    private CountDownLatch latch;

    V6RaceCallback(DualRaceTask task, CountDownLatch latch) {
        this.latch = latch;
        this.task = task;
    }

    @Override
    public void onResponse(ResultInfo resultInfo, BytesResponse bytesResponse) {
        if (!resultInfo.isNetworkError()) {
            task.v6Succeeded = true;
        }
        // 结束V4回调的等待
        latch.countDown();
        // The latch is counted down before this flag is set, even on error. So once V6 has
        // answered, a waiting V4 success resumes at once.
        task.v6Finished = true;
        task.sendStateMachineEvent2();
    }
}
