/*
 * Request task that adds nothing to NetworkTask. Its constructor forwards every argument
 * unchanged, including headers and the response listener, unlike DualRaceTask, which passes both
 * as null.
 */
package com.tencent.qqlive.modules.vb.networkservice.core;

import com.tencent.qqlive.modules.vb.networkservice.api.Payload;
import com.tencent.qqlive.modules.vb.networkservice.api.ResponseCallback;

import java.util.Map;

/**
 * @name SimpleRaceTask
 * @description 直接沿用NetworkTask行为的请求任务
 */

class SimpleRaceTask extends NetworkTask {

    SimpleRaceTask(StateMachine stateMachine, Payload payload, Map<String, String> headers, TaskCallback callback, ResponseCallback listener, Transport transport, AddressManager addressManager) {
        super(stateMachine, payload, headers, callback, listener, transport, addressManager);
    }
}
