/*
 * Types a State reports; handlers receive the types of the state left and the state entered.
 */
package com.tencent.qqlive.modules.vb.networkservice.core;

enum StateType {
    DEFAULT,
    V4,
    V6,
    NextV4,
    NextV6
}
