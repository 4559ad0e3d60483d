/*
 * Process-wide entry point that holds one ChannelInfo and one PlatformInfoProvider, both created
 * when the singleton is first built. The store* methods pass UI-size and channel values to those
 * components, and setAppContext passes the context down to the device provider.
 */
package com.tencent.qqlive.modules.vb.platforminfo.info;

import android.content.Context;

import com.tencent.qqlive.modules.vb.platforminfo.api.SizeType;

/**
 * 设备信息与渠道信息的管理入口
 */

public class PlatformInfoManager {

    private ChannelInfo channelInfo;
    private PlatformInfoProvider platformInfo;

    /**
     * Holder idiom: the instance is created on the first getInstance call, and JVM class
     * initialisation makes that happen once across threads.
     */
    private static class SingletonHolder {
        private static PlatformInfoManager instance = new PlatformInfoManager();
    }

    /**
     * Building the DeviceInfoProvider registers its store observers here; if no store is set yet,
     * that registration does not take place.
     */
    PlatformInfoManager() {
        initComponents();
    }

    public static PlatformInfoManager getInstance() {
        return SingletonHolder.instance;
    }

    private void initComponents() {
        channelInfo = new VersionInfoImpl();
        platformInfo = new DeviceInfoProvider();
    }

    public PlatformInfoProvider getPlatformInfo() {
        return platformInfo;
    }

    public ChannelInfo getChannelInfo() {
        return channelInfo;
    }

    /**
     * Has no null check and relies on the constructor having set platformInfo.
     */
    public void setAppContext(Context context) {
        platformInfo.setAppContext(context);
    }

    /**
     * Each store method returns quietly if its component is null.
     */
    public void storeChannelId(int channelId) {
        if (channelInfo == null) {
            return;
        }
        channelInfo.storeChannelId(channelId);
    }

    public void storeCurrentWindowUiSizeValue(float currentWindowUiSize) {
        if (platformInfo == null) {
            return;
        }
        platformInfo.storeCurrentWindowUiSize(currentWindowUiSize);
    }

    public void storeCurrentWindowUiSizeTypeValue(SizeType currentWindowUiSizeType) {
        if (platformInfo == null) {
            return;
        }
        platformInfo.storeCurrentWindowUiSizeType(currentWindowUiSizeType);

    }

    public void storeMaxUiSizeValue(float maxUiSize) {
        if (platformInfo == null) {
            return;
        }
        platformInfo.storeMaxUiSize(maxUiSize);
    }

    public void storeMaxUiSizeTypeValue(SizeType maxUiSizeType) {
        if (platformInfo == null) {
            return;
        }
        platformInfo.storeMaxUiSizeType(maxUiSizeType);
    }
}
