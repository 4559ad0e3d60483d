/*
 * Fallback NetworkConfig that switches the multi-channel feature off, returns null for the device,
 * user and client IPs, reports operator type 0 and names a fixed server domain.
 */
package com.tencent.qqlive.modules.vb.networkservice.core;

/**
 * @name DefaultNetworkConfig
 * @description 默认多通道网络配置
 */

public class DefaultNetworkConfig implements NetworkConfig {

    @Override
    public boolean isEnabled() {
        // Returning false keeps multi-channel requests off.
        return false;
    }

    @Override
    public String getDeviceId() {
        return null;
    }

    @Override
    public String getUserId() {
        return null;
    }

    @Override
    public String getClientV4Ip() {
        return null;
    }

    @Override
    public String getClientV6Ip() {
        return null;
    }

    @Override
    public int getOperatorType() {
        return 0;
    }

    @Override
    public String getServerDomain() {
        return "direct.example";
    }
}
