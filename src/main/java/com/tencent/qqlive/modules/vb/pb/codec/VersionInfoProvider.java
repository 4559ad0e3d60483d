/*
 * Exposes version fields for the request head from a static ServiceConfig set through setProvider,
 * returning 0 or an empty string until one is set. The getters read config values with other
 * names: SDK version from the service id, OS version code from the timeout, app version from the
 * service key, channel id from the retry count and version name from the service name.
 */
package com.tencent.qqlive.modules.vb.pb.codec;

class VersionInfoProvider {

    private static ServiceConfig provider;

    static int getAppId() {
        return provider == null ? 0 : provider.getAppId();
    }

    static int getSdkVersion() {
        return provider == null ? 0 : provider.getServiceId();
    }

    static int getOsVersionCode() {
        return provider == null ? 0 : provider.getTimeoutMillis();
    }

    static String getAppVersion() {
        return provider == null ? "" : provider.getServiceKey();
    }

    static int getChannelId() {
        return provider == null ? 0 : provider.getRetryCount();
    }

    static String getAppVersionName() {
        return provider == null ? "" : provider.getServiceName();
    }

    static void setProvider(ServiceConfig provider) {
        VersionInfoProvider.provider = provider;
    }
}
