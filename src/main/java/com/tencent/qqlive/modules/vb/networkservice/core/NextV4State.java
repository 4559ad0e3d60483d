/*
 * State of type NextV4; it has no transitions until addTransition is called.
 */
package com.tencent.qqlive.modules.vb.networkservice.core;

class NextV4State extends State {
    NextV4State() {
        super(StateType.NextV4);
    }
}
