/*
 * State of type DEFAULT, which StateMachine treats as current when none is set.
 */
package com.tencent.qqlive.modules.vb.networkservice.core;

class DefaultState extends State {
    DefaultState() {
        super(StateType.DEFAULT);
    }
}
