/*
 * Sends state-machine events on behalf of one task, with the task's tag in each log line. It drops
 * any event from a task created for an older address version than AddressManager currently
 * reports, so results from a stale address list cannot move the machine.
 */
package com.tencent.qqlive.modules.vb.networkservice.core;

class Trigger {
    private AddressManager addressManager;
    private StateMachine stateMachine;
    private String tag;
    private int version;

    Trigger(int i, StateMachine stateMachine2, AddressManager addressManager2, String str) {
        this.addressManager = addressManager2;
        this.stateMachine = stateMachine2;
        this.version = i;
        this.tag = str;
    }

    void send2(StateEvent stateEvent) {
        LogHolder.logInfo("NXNetwork_Network_Trigger", this.tag + "send() eventType:" + stateEvent);
        if (this.stateMachine == null) {
            LogHolder.logError("NXNetwork_Network_Trigger", this.tag + "send() state machine is null");
        } else if (this.addressManager == null) {
            LogHolder.logError("NXNetwork_Network_Trigger", this.tag + "send() address manager is null");
        } else if (this.addressManager.getVersion() > this.version) {
            LogHolder.logInfo("NXNetwork_Network_Trigger", this.tag + "send() currVersion > request version");
        } else {
            this.stateMachine.receiveEvent(stateEvent, this.tag);
        }
    }
}
