package com.tencent.qqlive.modules.vb.pb.codec;

/**
 * Supplies the app's fixed settings to the codec: ids, key and secret, platform, flag, the
 * WeChat app id and the cipher timeout. DefaultAppConfig holds the defaults.
 */
public interface UserInfoProvider {

    int getPlatformId();

    byte getPlatform();

    String getAppKey();

    String getAppSecret();

    String getAppId();

    int getTimeout();

    int getFlag();

    String getWechatAppId();
}
