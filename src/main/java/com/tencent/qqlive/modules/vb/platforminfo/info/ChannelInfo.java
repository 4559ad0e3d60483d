package com.tencent.qqlive.modules.vb.platforminfo.info;

/**
 * PlatformInfoInitializer stores sub-channel, tag, flag and type at startup. The channel id comes
 * through PlatformInfoManager.
 */
public interface ChannelInfo {

    int getAppId();

    int getChannelId();

    int getPlatformId();
    int getVersionCode();

   String getPlatformVersion();

    String getVersionName();

   void storeChannelId(int channelId);

    void storeSubChannelId(int subChannelId);

    void storeChannelFlag(int channelFlag);

    void storeChannelType(int channelType);

    void storeChannelTag(String channelTag);

}
