/*
 * Builds a URL-style query string from a fixed platform value plus the app id, name and version
 * copied from an AppInfo. updateFrom must run before toQueryString, or those three app fields
 * print as "null".
 */
package com.tencent.mobileqq.pandora.app.meta;

public class PlatformParams {
    private String platform;
    private String appId;
    private String appVersion;
    private String appName;

    public PlatformParams(String platform) {
        this.platform = platform;
    }

    public void updateFrom(AppInfo appInfo) {
        appId = appInfo.getAppId();
        appName = appInfo.getAppName();
        appVersion = appInfo.getAppVersion();
    }

    /**
     * Values are joined as they are. The order is platform, app_id, app_version, app_name, then a
     * fixed sdk_version and sdk_name pair.
     */
    public String toQueryString() {
        return
                "platform=" + platform +
                        "&app_id=" + appId +
                        "&app_version=" + appVersion +
                        "&app_name=" + appName +
                        "&sdk_version=0.5.0&sdk_name=Pandora";
    }
}
