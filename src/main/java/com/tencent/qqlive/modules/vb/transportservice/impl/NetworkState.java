/*
 * Connection kinds reported by NetworkTypeAssist; DISCONNECT alone makes ErrorMapper return -800.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

enum NetworkState {
    NETWORK_STATE_UNKNOWN,
    NETWORK_STATE_DISCONNECT,
    NETWORK_STATE_2G,
    NETWORK_STATE_3G,
    NETWORK_STATE_4G,
    NETWORK_STATE_5G,
    NETWORK_STATE_WIFI
}
