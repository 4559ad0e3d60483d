package com.tencent.qqlive.modules.vb.transportservice.impl;

/***
 * 传输服务的自定义配置
 */
public interface NetworkConfig {
    /**
     * 是否启用http2.0
     */
    boolean isHttp2Enabled();

    /***
     * 连接池 保持sock的存活时间
     */
    int getKeepAliveDuration();

    /***
     * 是否启用https
     */
    boolean isHttpsEnabled();

    /***
     * 最大空闲连接数
     */
    int getMaxIdleConnections();
}
