/*
 * Receives a state change as old and new StateType plus a tag.
 */
package com.tencent.qqlive.modules.vb.networkservice.core;

/**
 * @name ResultHandler
 */

interface ResultHandler {
    void handle(StateType oldState, StateType newState, String tag);
}
