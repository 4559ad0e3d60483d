/*
 * Returns fixed values for every UserInfoProvider getter: platform id 10012, platform 1, timeout
 * 2500, flag 0, and literal strings for the key, secret and ids. Any instance can be passed to
 * AppConfigProxy.setConfig.
 */
package com.tencent.qqlive.modules.vb.pb.codec;

public class DefaultAppConfig implements UserInfoProvider {
    @Override
    public int getPlatformId() {
        return 10012;
    }

    @Override
    public byte getPlatform() {
        return 1;
    }

    @Override
    public String getAppKey() {
        return "YOUR_APP_KEY";
    }

    @Override
    public String getAppSecret() {
        return "YOUR_APP_SECRET";
    }

    @Override
    public String getAppId() {
        return "YOUR_APP_ID";
    }

    @Override
    public int getTimeout() {
        return 2500;
    }

    @Override
    public int getFlag() {
        return 0;
    }

    @Override
    public String getWechatAppId() {
        return "YOUR_WECHAT_APP_ID";
    }
}
