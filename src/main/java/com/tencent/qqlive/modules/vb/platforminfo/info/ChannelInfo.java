package com.tencent.qqlive.modules.vb.platforminfo.info;

/**
 * PlatformInfoInitializer stores version code, version name, platform id and app id at startup.
 * The channel id comes through PlatformInfoManager.
 */
public interface ChannelInfo {

    int getAppId();

    int getChannelId();

    int getPlatformId();
    int getVersionCode();

   String getPlatformVersion();

    String getVersionName();

   void storeChannelId(int channelId);

    void storeVersionCode(int versionCode);

    void storePlatformId(int platformId);

    void storeAppId(int appId);

    void storeVersionName(String versionName);

}
