package com.tencent.qqlive.modules.vb.transportservice.impl;

/**
 * Timeouts in seconds by network type: first the read/write timeout, second the connect timeout.
 * Slower networks get longer ones.
 */
class TimeoutPolicy {

    IntPair getTimeouts(NetworkState state) {
        switch (state) {
            case NETWORK_STATE_WIFI:
            case NETWORK_STATE_5G:
            case NETWORK_STATE_4G:
                return new IntPair(15, 10);
            case NETWORK_STATE_2G:
                return new IntPair(30, 20);
            default:
                return new IntPair(20, 15);
        }
    }
}
