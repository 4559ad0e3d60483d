/*
 * Event-driven state machine over registered State objects, keyed by their class. receiveEvent
 * looks up the current state's transition for the event, switches to the registered instance of
 * that class, records the old state as previous, and runs the new state's handler. When no current
 * state has been set, the DefaultState instance counts as current, so a DefaultState must be added
 * before any event can cause a transition.
 */
package com.tencent.qqlive.modules.vb.networkservice.core;

import java.util.HashMap;
import java.util.Map;

class StateMachine {
    private StateHolder stateHolder;
    private Map<Class<? extends State>, State> stateMap;

    StateMachine() {
        this.stateHolder = new StateHolder();
        this.stateMap = new HashMap();
    }

    private State getCurrentState() {
        State currentState = this.stateHolder.getCurrentState();
        // Until the first transition or reset, currentState is null and the registered
        // DefaultState stands in; the result is null if no DefaultState was added.
        return currentState != null ? currentState : getDefaultState();
    }

    private State getDefaultState() {
        return this.stateMap.get(DefaultState.class);
    }

    synchronized StateType getCurrentStateType() {
        return getCurrentState().getType();
    }

    /**
     * Returns false and changes nothing when there is no current state, the event has no
     * transition, or the target class was never added. For example, NEXT_V4IP sent to a state
     * without that transition only logs.
     */
    synchronized boolean receiveEvent( com.tencent.qqlive.modules.vb.networkservice.core.StateEvent stateEvent, String str) {
        State currentState = getCurrentState();
        if (currentState == null) {
            LogHolder.logInfo("NXNetwork_Network_StateMachine", str + "receiveEvent() currentState is null");
            return false;
        }
        LogHolder.logInfo("NXNetwork_Network_StateMachine", str + "receiveEvent() eventType:" + stateEvent + " current state:" + getCurrentState().getType());
        Class< ? extends State> cls = currentState.getTransition(stateEvent);
        if (cls == null) {
            LogHolder.logInfo("NXNetwork_Network_StateMachine", str + "receiveEvent() currentState does't regist :" + stateEvent);
            return false;
        }
        State state = this.stateMap.get(cls);
        if (state == null) {
            LogHolder.logInfo("NXNetwork_Network_StateMachine", str + "receiveEvent() get target stateObject null , eventType:" + stateEvent);
            return false;
        }
        // Previous is set before current so that the handler below receives the type of the state
        // being left.
        this.stateHolder.setPreviousState(currentState);
        this.stateHolder.setCurrentState(state);
        state.handleState(this.stateHolder.getPreviousState().getType(), str);
        return true;
    }

    <T extends State> StateMachine addState(T t) {
        // A null state is ignored. Each class keeps one instance, so adding another of the same
        // class replaces it, and the method returns this so calls can chain.
        if (t == null) {
            return this;
        }
        this.stateMap.put(t.getClass(), t);
        return this;
    }

    /**
     * Puts both current and previous on the default state without running any handler.
     */
    synchronized void resetState2() {
        LogHolder.logInfo("NXNetwork_Network_StateMachine", "resetState()");
        State defaultState = getDefaultState();
        this.stateHolder.setPreviousState(defaultState);
        this.stateHolder.setCurrentState(defaultState);
    }
}
