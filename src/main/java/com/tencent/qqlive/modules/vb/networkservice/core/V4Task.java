/*
 * Task for a resolved IPv4 address; on a network error it sends NEXT_V4IP through a Trigger
 * stamped with the task's address version.
 */
package com.tencent.qqlive.modules.vb.networkservice.core;

import com.tencent.qqlive.modules.vb.networkservice.api.Payload;
import com.tencent.qqlive.modules.vb.networkservice.api.ResponseCallback;

import java.util.Map;

class V4Task extends NetworkTask {
    /**
     * This initializer runs after the superclass constructor, so addressVersion, stateMachine,
     * addressManager and taskName are already set when the Trigger copies them.
     */
    private Trigger trigger = new Trigger(this.addressVersion, this.stateMachine, this.addressManager, this.taskName);

    V4Task(StateMachine stateMachine, Payload payload, Map<String, String> map, TaskCallback taskCallback, ResponseCallback responseCallback, Transport transport, AddressManager addressManager) {
        super(stateMachine, payload, map, taskCallback, responseCallback, transport, addressManager);
    }

    @Override // com.tencent.qqlive.modules.vb.networkservice.core.NetworkTask
    void onNetworkError() {
        this.trigger.send2(StateEvent.NEXT_V4IP);
    }
}
