/*
 * Plain holder for the machine's current and previous State. It has no locking of its own;
 * StateMachine reaches it only from synchronized methods.
 */
package com.tencent.qqlive.modules.vb.networkservice.core;

class StateHolder {
    private State currentState;
    private State previousState;

    StateHolder() {
    }

    State getCurrentState() {
        return this.currentState;
    }

    State getPreviousState() {
        return this.previousState;
    }

    void setCurrentState(State state) {
        this.currentState = state;
    }

    void setPreviousState(State state) {
        this.previousState = state;
    }
}
