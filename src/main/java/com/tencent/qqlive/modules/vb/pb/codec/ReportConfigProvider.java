package com.tencent.qqlive.modules.vb.pb.codec;

/**
 * Without a provider, numeric getters return 0 and string getters return an empty string, so
 * request heads can still be built before setProvider runs.
 */
class ReportConfigProvider {

    private static NetworkConfigProvider provider;

    static int getScreenDensity() {
        return provider == null ? 0 : provider.getScreenDensity();
    }

    static int getScreenWidth() {
        return provider == null ? 0 : provider.getScreenWidth();
    }

    /**
     * Screen height is a String while width is an int; DeviceInfo takes them in these types.
     */
    static String getScreenHeight() {
        return provider == null ? "" : provider.getScreenHeight();
    }

    static String getDeviceModel() {
        return provider == null ? "" : provider.getDeviceModel();
    }

    static int getOsVersion() {
        return provider == null ? 0 : provider.getOsVersion();
    }

    static String getDeviceBrand() {
        return provider == null ? "" : provider.getDeviceBrand();
    }

    static String getSdkInfo() {
        return provider == null ? "" : provider.getSdkInfo();
    }

    static String getDeviceUid() {
        return provider == null ? "" : provider.getDeviceUid();
    }

    static int getUiSizeId() {
        return provider == null ? 0 : provider.getUiSizeId();
    }

    static int getTemplateWidth() {
        return provider == null ? 0 : provider.getTemplateWidth();
    }

    static int getTemplateHeight() {
        return provider == null ? 0 : provider.getTemplateHeight();
    }

    static void setProvider(NetworkConfigProvider provider) {
        ReportConfigProvider.provider = provider;
    }
}
