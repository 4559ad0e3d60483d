/*
 * Holds an app's id, name and version as given at construction. normalizeNulls turns any null or
 * empty field into an empty string, so string building later never shows "null".
 */
package com.tencent.mobileqq.pandora.app.meta;

import android.text.TextUtils;

public class AppInfo {
    private String appId;
    private String appName;
    private String appVersion;

    public AppInfo(String appId, String appName, String appVersion) {
        this.appId = appId;
        this.appName = appName;
        this.appVersion = appVersion;
    }

    /**
     * Only null and empty values change. A blank value such as " " is not empty to
     * TextUtils.isEmpty and is kept.
     */
    public void normalizeNulls() {
        if (TextUtils.isEmpty(appId)) {
            appId = "";
        }
        if (TextUtils.isEmpty(appName)) {
            appName = "";
        }
        if (TextUtils.isEmpty(appVersion)) {
            appVersion = "";
        }
    }

    public String getAppId() { return appId; }
    public String getAppName() { return appName; }
    public String getAppVersion() { return appVersion; }
}
