/*
 * Races a GET probe over IPv4 against one over IPv6 and reports the result to a state machine.
 * execute hands both probes to BackgroundExecutor, V6 first. Their callbacks set this task's
 * volatile flags and then call sendStateMachineEvent2. That method acts only once both sides are
 * finished, prefers V6 over V4, and tells the DualRaceListener whether the fallback must run.
 */
package com.tencent.qqlive.modules.vb.networkservice.core;

import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.networkservice.api.Payload;
import com.tencent.qqlive.modules.vb.transportservice.api.HttpMethod;
import com.tencent.qqlive.modules.vb.transportservice.api.listener.BytesListener;
import com.tencent.qqlive.modules.vb.transportservice.api.request.BytesRequest;

import java.util.concurrent.CountDownLatch;

/**
 * @name: DualRaceTask
 * @description: 双通道竞速请求任务
 */

class DualRaceTask extends NetworkTask {
    /**
     * 日志Tag
     */
    private String logTag = "[DualRace]";

    /**
     * V4回调
     */
    private V4RaceCallback v4Callback;
    /**
     * V6回调
     */
    private V6RaceCallback v6Callback;
    /**
     * 双通道竞速请求监听器
     */
    private DualRaceListener listener;
    /**
     * 双通道请求状态机
     */
    private Trigger stateMachine2;
    /**
     * 是否V4请求成功状态
     */
    volatile boolean v4Succeeded;
    /**
     * 是否V4请求结束标识
     */
    volatile boolean v4Finished;
    /**
     * 是否V6请求成功状态
     */
    volatile boolean v6Succeeded;
    /**
     * 是否V6请求结束标识
     */
    volatile boolean v6Finished;
    /**
     * v4Ip
     */
    private String v4Ip;
    /**
     * v6Ip
     */
    private String v6Ip;

    DualRaceTask(StateMachine stateMachine, Payload payload,
                 TaskCallback callback, Transport transport, AddressManager addressManager,
                 DualRaceListener listener, String v4Ip, String v6Ip
    ) {
        // Headers and the response listener are passed as null. This task reports through
        // stateMachine2 and the DualRaceListener instead.
        super(stateMachine, payload, null, callback, null, transport, addressManager);

        this.listener = listener;

        int type = addressManager.getVersion();
        // stateMachine2 is built from the address manager's version, the shared state machine and
        // this task's log tag. It receives every race outcome in sendStateMachineEvent2.
        stateMachine2 = new Trigger(type, stateMachine, addressManager, logTag);

        // Both callbacks share one latch with count 1. V6 counts it down, and a successful V4
        // waits on it for at most 500 ms.
        CountDownLatch latch = new CountDownLatch(1);
        v6Callback = new V6RaceCallback(this, latch);
        v4Callback = new V4RaceCallback(this, latch);
        this.v4Ip = v4Ip;
        this.v6Ip = v6Ip;
    }

    private void log(java.lang.String msg) {
        LogHolder.logInfo("NXNetwork_Network_DualTask", logTag + msg);
    }

    /**
     * 通知双通道竞速结果
     *
     * @param isTriggerKingcard 是否触发兜底任务
     */
    private void notifyListener(boolean isTriggerKingcard) {
        if (this.listener != null) {
            this.listener.onFinished(isTriggerKingcard);
        }
    }

    private void resetSession() {
        // Runs only after a successful race. A failed race leaves the session as it is.
        ListenerHolder.listener.reset();
    }

    private void executeRequest(int requestId, String ip, BytesListener listener) {
        reportStats(requestId);

        // Both probes target the same server domain and do not follow redirects. They differ only
        // in task id and in the tag that carries the chosen IP.
        String URL = NetworkServiceHolder.getServerDomain();

        BytesRequest request = new BytesRequest();
        request.setTaskId(requestId);
        request.setMethod(HttpMethod.GET);
        request.setTag(ip);
        request.setUrl(URL);
        request.setFollowRedirect(false);
        request.setPath(logTag);
        sender.send(request, listener);
    }

    @Override
    void execute() {
        log(" execute() v4Ip:" + v4Ip + " v6Ip:" + v6Ip);


        int v4RequestId = request.getType();
        // The mirrored id keeps the two probes apart. A type of 7 gives v4 id 7 and v6 id
        // 2147483640. Because Integer.MAX_VALUE is odd, the two ids can never be equal, even when
        // the subtraction wraps.
        int v6RequestId = Integer.MAX_VALUE - v4RequestId;

        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // An empty address skips that probe but marks it finished, so the other side's
                // callback alone can complete the pair.
                if (TextUtils.isEmpty(v6Ip)) {
                    v6Finished = true;
                    return;
                }
                taskCallback.onTaskBegin(v6RequestId, logTag, DualRaceTask.this);
                executeRequest(v6RequestId, v6Ip, v6Callback);
                taskCallback.onTaskFinish(v6RequestId, logTag);
            }
        });
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(v4Ip)) {
                    v4Finished = true;
                    return;
                }
                taskCallback.onTaskBegin(v4RequestId, logTag, DualRaceTask.this);
                executeRequest(v4RequestId, v4Ip, v4Callback);
                taskCallback.onTaskFinish(v4RequestId, logTag);
            }
        });

    }

    /**
     * 双通道竞速请求结束时，发送事件通知状态机
     */
    synchronized void sendStateMachineEvent2() {
        // Nothing is sent until both flags are finished, so a call made while one side is still
        // pending has no effect. When both succeed, V6 wins.
        if (v4Finished && v6Finished) {
            if (v6Succeeded) {
                log(logTag + "sendStateMachineEvent() dual v6 succ");
                // 双通道同时成功优先选择V6
                stateMachine2.send2(StateEvent.DUAL_RACE_V6_SUCC);
                notifyListener(false);
                resetSession();
            } else if (v4Succeeded) {
                log("sendStateMachineEvent() dual v4 succ");
                // 双通道V4成功
                stateMachine2.send2(StateEvent.DUAL_RACE_V4_SUCC);
                notifyListener(false);
                resetSession();

            } else {
                // 双通道失败
                log("sendStateMachineEvent() dual fail");
                stateMachine2.send2(StateEvent.DUAL_RACE_FAIL);
                // Only failure passes true to the listener, and no session reset follows.
                notifyListener(true);
            }
        }
    }

}
