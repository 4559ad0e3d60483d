package com.tencent.qqlive.modules.vb.networkservice.core;

/**
 * @name: NetworkConfig
 * @description: 多通道网络配置类
 */
public interface NetworkConfig {
    /**
     * 是否开启多通道请求
     *
     * @return boolean 是否开启多通道请求
     */
    boolean isEnabled();

    /**
     * 多通道请求设备ID
     *
     * @return String 多通道请求设备ID
     */
    String getDeviceId();

    /**
     * 多通道请求用户ID
     *
     * @return String 多通道请求用户ID
     */
    String getUserId();

    /**
     * 多通道请求客户端IPV4地址
     *
     * @return String 多通道请求客户端IPV4地址
     */
    String getClientV4Ip();

    /**
     * 多通道请求客户端IPV6地址
     *
     * @return String 多通道请求客户端IPV6地址
     */
    String getClientV6Ip();

    /**
     * 多通道请求运营商类型
     *
     * @return int 多通道请求运营商类型
     */
    int getOperatorType();

    /**
     * 服务器域名
     */
    String getServerDomain();
}
