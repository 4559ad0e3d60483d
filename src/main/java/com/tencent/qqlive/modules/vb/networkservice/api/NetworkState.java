package com.tencent.qqlive.modules.vb.networkservice.api;

/**
 * @name: NetworkState
 * @description: 网络连接状态枚举
 */
public enum NetworkState {

    /**
     * 未知状态
     */
    NETWORK_STATE_UNKNOWN,
    /**
     * 离线状态
     */
    NETWORK_STATE_DISCONNECT,
    /**
     * 2G
     */
    NETWORK_STATE_2G,
    /**
     * 3G
     */
    NETWORK_STATE_3G,
    /**
     * 4G
     */
    NETWORK_STATE_4G,
    /**
     * 5G
     */
    NETWORK_STATE_5G,
    /**
     * wifi
     */
    NETWORK_STATE_WIFI,
}
