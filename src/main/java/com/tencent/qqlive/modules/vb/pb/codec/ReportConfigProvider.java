/*
 * Supplies device values for the request head from a static NetworkConfigProvider set through
 * setProvider. Until a provider is set, every getter returns 0 or an empty string, including OS
 * version and SDK info, which otherwise come straight from Build.VERSION. Template width and
 * height reuse the screen dimensions, and screen height is returned as a string.
 */
package com.tencent.qqlive.modules.vb.pb.codec;

import android.os.Build;

class ReportConfigProvider {

    private static NetworkConfigProvider provider;

    static int getScreenDensity() {
        return provider == null ? 0 : provider.getDensityDpi2();
    }

    static int getScreenWidth() {
        return provider == null ? 0 : provider.getScreenWidth();
    }

    static String getScreenHeight() {
        return provider == null ? "" : String.valueOf(provider.getScreenHeight());
    }

    static String getDeviceModel() {
        return provider == null ? "" : provider.getModel();
    }

    static int getOsVersion() {
        return provider == null ? 0 : Build.VERSION.SDK_INT;
    }

    static String getDeviceBrand() {
        return provider == null ? "" : provider.getManufacturer();
    }

    static String getSdkInfo() {
        return provider == null ? "" : Build.VERSION.RELEASE;
    }

    static String getDeviceUid() {
        return provider == null ? "" : provider.getDeviceId3();
    }

    static int getUiSizeId() {
        return provider == null ? 0 : provider.getCurrentWindowUiSizeType();
    }

    static int getTemplateWidth() {
        return provider == null ? 0 : provider.getScreenWidth();
    }

    static int getTemplateHeight() {
        return provider == null ? 0 : provider.getScreenHeight();
    }

    static void setProvider(NetworkConfigProvider provider) {
        ReportConfigProvider.provider = provider;
    }
}
