package com.tencent.qqlive.modules.vb.pb.codec;

/**
 * Supplies the device fields of the request head, as the platform info service reports them;
 * ReportConfigProvider turns them into the DeviceInfo fields.
 */
public interface NetworkConfigProvider {

    int getScreenWidth();

    int getScreenHeight();

    String getImsi();

    String getImei();

    String getManufacturer();

    String getModel();

    String getDeviceId3();

    int getMaxUiSizeType();

    int getCurrentWindowUiSizeType();

    int getDensityDpi2();

    int getDeviceType2();
}
