/*
 * State of type V4; it has no transitions until addTransition is called.
 */
package com.tencent.qqlive.modules.vb.networkservice.core;

class V4State extends State {
    V4State() {
        super(StateType.V4);
    }
}
