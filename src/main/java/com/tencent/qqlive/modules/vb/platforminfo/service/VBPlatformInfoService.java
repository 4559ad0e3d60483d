/*
 * Implements the public service by delegation. init goes to PlatformInfoServiceBridge.initialize,
 * and every getter and store call is forwarded to the PlatformInfoManager singleton, so this class
 * keeps no state.
 */
package com.tencent.qqlive.modules.vb.platforminfo.service;

import com.tencent.qqlive.modules.vb.platforminfo.api.SizeType;
import com.tencent.qqlive.modules.vb.platforminfo.info.ChannelInfo;
import com.tencent.qqlive.modules.vb.platforminfo.info.PlatformInfoManager;
import com.tencent.qqlive.modules.vb.platforminfo.info.PlatformInfoProvider;

public class VBPlatformInfoService implements IVBPlatformInfoService {
    /**
     * Package-private, so instances are created only from within this package.
     */
    VBPlatformInfoService() {
    }

    @Override
    public PlatformInfoProvider getDeviceInfo() {
        return PlatformInfoManager.getInstance().getPlatformInfo();
    }

    @Override
    public ChannelInfo getVersionInfo() {
        return PlatformInfoManager.getInstance().getChannelInfo();
    }

    @Override
    public void init(int versionCode, String versionName, int platformId, int appId) {
        // The context, key-value store and logger are supplied by the bridge; callers pass only
        // the four version and id values.
        PlatformInfoServiceBridge.initialize(versionCode, versionName, platformId, appId);
    }

    @Override
    public void storeChannelId(int channelId) {
        PlatformInfoManager.getInstance().storeChannelId(channelId);
    }

    @Override
    public void storeCurrentWindowUiSize(float currentWindowUiSize) {
        PlatformInfoManager.getInstance().storeCurrentWindowUiSizeValue(currentWindowUiSize);
    }

    @Override
    public void storeCurrentWindowUiSizeType(SizeType type) {
        PlatformInfoManager.getInstance().storeCurrentWindowUiSizeTypeValue(type);
    }

    @Override
    public void storeMaxUiSize(float maxUiSize) {
        PlatformInfoManager.getInstance().storeMaxUiSizeValue(maxUiSize);
    }

    @Override
    public void storeMaxUiSizeType(SizeType type) {
        PlatformInfoManager.getInstance().storeMaxUiSizeTypeValue(type);
    }
}
