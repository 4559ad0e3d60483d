package com.tencent.qqlive.modules.vb.platforminfo.info;

import android.content.Context;

import com.tencent.qqlive.modules.vb.platforminfo.api.SizeType;

/**
 * 获取平台信息的接口
 */
public interface PlatformInfoProvider {

    /**
     * 获取手机IMEI
     */
    String getImei();

    /**
     * 获取手机IMSI
     */
    String getImsi();

    /**
     * 获取设备类型
     * 1 手机
     * 2 平板
     */
    int getDeviceType2();

    /**
     * 获取设备ID
     */
    String getDeviceId3();

    /**
     * 获取设备型号
     */
    String getModel();

    /**
     * 获取厂商
     */
    String getManufacturer();

    /**
     * 获取宽
     */
    int getScreenWidth();

    /**
     * 获取高
     */
    int getScreenHeight();

    /**
     * 存储Max窗口UI尺寸
     */
    void storeMaxUiSize(float maxUiSize);

    /**
     * 存储当前窗口UI尺寸
     */
    void storeCurrentWindowUiSize(float currentWindowUiSize);

    /**
     * 存储Max窗口UI尺寸分档
     */
    void storeMaxUiSizeType(SizeType maxUiSizeType);

    /**
     * 存储当前窗口UI尺寸分档
     */
    void storeCurrentWindowUiSizeType(SizeType currentUiSizeType);

    /**
     * 获取Max窗口UI尺寸分档
     */
    int getMaxUiSizeType();

    /**
     * 获取当前窗口的UI尺寸分档
     */
    int getCurrentWindowUiSizeType();

    /**
     * 获取密度
     */
    int getDensityDpi2();

    /**
     * 存入上下文
     */
    void setAppContext(Context context);
}
