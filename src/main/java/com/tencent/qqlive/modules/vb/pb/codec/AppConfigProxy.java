package com.tencent.qqlive.modules.vb.pb.codec;

/**
 * 配置，通过接口和Pb通信
 *
 */
class AppConfigProxy {
    /**
     * Must be set through setConfig before any getter runs. Unlike VersionInfoProvider and
     * ReportConfigProvider there is no null fallback, so an unset config throws
     * NullPointerException.
     */
    private static UserInfoProvider config;

    /**
     * 获取超时时间
     * @return 超时时间
     */
    static int getTimeout() {
        return config.getTimeout();
    }

    /**
     * 获取密钥
     * @return appKey
     */
    static String getAppKey() {
        return config.getAppKey();
    }

    /**
     * 获取appSecret
     * @return appSecret
     */
    static String getAppSecret() {
        return config.getAppSecret();
    }

    /**
     * 获取appId
     * @return appId
     */
    static String getAppId() {
        return config.getAppId();
    }

    /**
     * 获取平台ID
     * @return platformId
     */
    static int getPlatformId() {
        return config.getPlatformId();
    }

    /**
     * 获取平台
     * @return 平台
     */
    static byte getPlatform() {
        // Read as a byte; RequestHeadBuilder.getChannelType returns it unchanged.
        return config.getPlatform();
    }

    /**
     * 获取标志
     * @return flag
     */
    static int getFlag() {
        return config.getFlag();
    }

    /**
     * 获取微信appId
     * @return 微信appId
     */
    static String getWechatAppId() {
        return config.getWechatAppId();
    }

    /**
     * 设置接口
     * @param config 外部接口
     */
    static void setConfig(UserInfoProvider config) {
        AppConfigProxy.config = config;
    }
}
