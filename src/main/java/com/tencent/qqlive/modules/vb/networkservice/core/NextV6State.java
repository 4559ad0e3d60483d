/*
 * State of type NextV6; it has no transitions until addTransition is called.
 */
package com.tencent.qqlive.modules.vb.networkservice.core;

class NextV6State extends State {
    NextV6State() {
        super(StateType.NextV6);
    }
}
