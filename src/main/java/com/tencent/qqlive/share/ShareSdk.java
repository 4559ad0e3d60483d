/*
 * Holds process-wide share configuration in static fields: the application context, app name,
 * WeChat and QQ app ids, file provider authority and an optional string resolver. setAppId also
 * refreshes the WeChat manager's status after storing the id.
 */
package com.tencent.qqlive.share;

import android.app.Application;

import com.tencent.qqlive.share.weixin.WeixinShareManager;

public class ShareSdk {

    public static String appId;
    public static String qqAppId;
    public static String fileProviderAuthority;
    public static String appName;

    public static Application appContext;

    private static StringResolver stringResolver;

    public static Application getApplication() {
        return ShareSdk.appContext;
    }

    public static String getAppName() {
        return ShareSdk.appName;
    }

    public static String getFileProviderAuthority() {
        return ShareSdk.fileProviderAuthority;
    }

    public static String resolveString(String key, String defaultValue) {
        // With no resolver set through init, the default is returned unchanged.
        return ShareSdk.stringResolver == null ? defaultValue : ShareSdk.stringResolver.resolve(key, defaultValue);
    }

    /**
     * Stores the id as its decimal string, so 12345 becomes "12345"; the second argument is
     * ignored.
     */
    public static void setQqAppId(long qqAppId, long unused) {
        ShareSdk.qqAppId = String.valueOf(qqAppId);
    }

    /**
     * All state is static, so a later init replaces context, app name and resolver for every
     * caller.
     */
    public static void init(Application androidApplication, String appName, StringResolver stringResolver) {
        ShareSdk.appContext = androidApplication;
        ShareSdk.appName = appName;
        ShareSdk.stringResolver = stringResolver;
    }

    /**
     * The key is not stored. The id is assigned before refreshWxStatus, so the refresh runs with
     * the new id already in place.
     */
    public static void setAppId(String weixinAppId, String weixinAppKey) {
        ShareSdk.appId = weixinAppId;
        WeixinShareManager.getInstance().refreshWxStatus();
    }

    public static void setFileProviderAuthority(String fileProviderAuthority) {
        ShareSdk.fileProviderAuthority = fileProviderAuthority;
    }

    public interface StringResolver {
        String resolve(String resName, String defaultValue);
    }
}
