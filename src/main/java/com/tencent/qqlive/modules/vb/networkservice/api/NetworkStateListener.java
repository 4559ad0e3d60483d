package com.tencent.qqlive.modules.vb.networkservice.api;

/**
 * @name: NetworkStateListener
 * @description: 网络连接状态侦听器
 */
public interface NetworkStateListener {
    /**
     * 网络连接状态回调
     *
     * @param state 当前网络连接状态
     */
    void onStateChanged(NetworkState state);
}
