/*
 * Builds the task for a request from the type of address the AddressManager has resolved: V4Task
 * for IPv4, NextIpV6Task for IPv6, and SimpleRaceTask for a domain or any other type.
 */
package com.tencent.qqlive.modules.vb.networkservice.core;

import com.tencent.qqlive.modules.vb.networkservice.api.Payload;
import com.tencent.qqlive.modules.vb.networkservice.api.ResponseCallback;

import java.util.Map;

class TaskCreator {
    TaskCreator() {
    }

    NetworkTask createTask(StateMachine stateMachine, Payload payload, Map<String, String> map, TaskCallback taskCallback, ResponseCallback responseCallback, Transport transport, AddressManager addressManager) {
        // The type is read once per request, so a later change to the resolved address does not
        // change this task's class.
        AddressType type = addressManager.getResolvedAddress().getType();
        if (type == AddressType.V4) {
            return new V4Task(stateMachine, payload, map, taskCallback, responseCallback, transport, addressManager);
        }
        if (type == AddressType.V6) {
            return new NextIpV6Task(stateMachine, payload, map, taskCallback, responseCallback, transport, addressManager);
        }
        return new SimpleRaceTask(stateMachine, payload, map, taskCallback, responseCallback, transport, addressManager);
    }
}
