/*
 * State of type V6; it has no transitions until addTransition is called.
 */
package com.tencent.qqlive.modules.vb.networkservice.core;

class V6State extends State {
    V6State() {
        super(StateType.V6);
    }
}
