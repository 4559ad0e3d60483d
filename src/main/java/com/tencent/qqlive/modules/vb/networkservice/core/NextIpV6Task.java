/*
 * A network task whose network errors go to the state machine as a NEXT_V6IP event, through a
 * Trigger, instead of being retried by this task.
 */
package com.tencent.qqlive.modules.vb.networkservice.core;

import com.tencent.qqlive.modules.vb.networkservice.api.Payload;
import com.tencent.qqlive.modules.vb.networkservice.api.ResponseCallback;

import java.util.Map;

class NextIpV6Task extends NetworkTask {

    /**
     * A field initializer runs only after the superclass constructor returns, so the Trigger sees
     * whatever that constructor has set in these inherited fields.
     */
    private Trigger trigger = new Trigger(addressVersion, stateMachine, addressManager, taskName);

    NextIpV6Task(StateMachine stateMachine,
                 Payload payload,
                 Map<String, String> extHeader,
                 TaskCallback taskCallback,
                 ResponseCallback responseCallback,
                 Transport transport,
                 AddressManager addressManager) {
        super(stateMachine, payload, extHeader, taskCallback, responseCallback, transport, addressManager);
    }

    /**
     * A network error does not resend here. It sends NEXT_V6IP to the state machine.
     */
    @Override
    void onNetworkError() {
        trigger.send2(StateEvent.NEXT_V6IP);
    }

}
