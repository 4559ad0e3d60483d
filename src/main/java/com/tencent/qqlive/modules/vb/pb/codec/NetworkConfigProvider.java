package com.tencent.qqlive.modules.vb.pb.codec;

/**
 * Supplies connection settings to the codec layer. No units or defaults are fixed here.
 */
public interface NetworkConfigProvider {

    /**
     * 网络类型
     */
    int getNetworkType();

    /**
     * 运营商名称
     */
    String getCarrierName();

    /**
     * IPV4地址
     */
    String getIpv4Address();

    /**
     * 服务器Domain
     */
    String getDomainName();

    /**
     * 服务器端口
     */
    int getPort();

    /**
     * 超时时间
     */
    int getTimeout();

    /**
     * 自定义User-Agent
     */
    String getUserAgent();

    /**
     * 重试次数
     */
    int getRetryCount();

    /**
     * 外部自定义Cookie
     */
    String getCookie();

    /**
     * 最大并发量
     */
    int getMaxConnections();

    /**
     * 请求优先级
     */
    int getPriority();
}
