/*
 * One node of the address state machine: it knows its type, maps events to the class of the next
 * state, and delegates entry handling to a ResultHandler. handleState passes the previous state's
 * type, this state's type and the tag to that handler, and only logs when no handler is set.
 */
package com.tencent.qqlive.modules.vb.networkservice.core;

import java.util.HashMap;
import java.util.Map;

class State {
    private ResultHandler handler;
    private StateType stateType;
    private Map<StateEvent, Class<? extends State>> transitions = new HashMap();

    State(StateType stateType2) {
        this.stateType = stateType2;
    }

    StateType getType() {
        return this.stateType;
    }

    Class<? extends State> getTransition(StateEvent stateEvent) {
        return this.transitions.get(stateEvent);
    }

    void handleState(StateType stateType2, String str) {
        if (this.handler == null) {
            LogHolder.logError("NXNetwork_Network_StateMachineState", "handleSelf() handler is null, state:" + this.stateType.toString());
            return;
        }
        this.handler.handle(stateType2, this.stateType, str);
    }

    void addTransition(StateEvent stateEvent, Class<? extends State> cls) {
        this.transitions.put(stateEvent, cls);
    }

    void setHandler(ResultHandler resultHandler) {
        this.handler = resultHandler;
    }
}
