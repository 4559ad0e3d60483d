package com.tencent.qqlive.modules.vb.platforminfo.service;

import com.tencent.qqlive.modules.vb.platforminfo.api.SizeType;
import com.tencent.qqlive.modules.vb.platforminfo.info.ChannelInfo;
import com.tencent.qqlive.modules.vb.platforminfo.info.PlatformInfoProvider;

/**
 * Public entry point for platform and version data. init takes versionCode, versionName, platformId and
 * appId. Each store method saves one value for later reads.
 */
public interface IVBPlatformInfoService {

    /**
     * 初始化VB模块
     *
     * @param versionCode 应用版本号对应的code号
     * @param versionName 应用版本号
     * @param platformId  平台Id
     * @param appId       应用Id
     */
    void init(int versionCode, String versionName, int platformId, int appId);

    /**
     * 获取设备信息
     */
    PlatformInfoProvider getDeviceInfo();

    /**
     * 获取版本信息
     */
    ChannelInfo getVersionInfo();

    /**
     * 保存当前屏幕宽度
     */
    void storeCurrentWindowUiSize(float currentWindowUiSize);

    /**
     * 保存当前屏幕宽度对应的size类型
     */
    void storeCurrentWindowUiSizeType(SizeType type);

    /**
     * 保存当前屏幕最大宽度
     */
    void storeMaxUiSize(float maxUiSize);

    /**
     * 保存当前屏幕最大宽度对应的size类型
     */
    void storeMaxUiSizeType(SizeType type);

    /**
     * 保存渠道Id
     *
     * @param channelId 渠道Id
     */
    void storeChannelId(int channelId);
}
