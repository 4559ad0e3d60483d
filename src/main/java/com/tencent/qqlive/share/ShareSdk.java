package com.tencent.qqlive.share;

import android.app.Application;

import com.tencent.qqlive.share.weixin.WeixinShareManager;

public class ShareSdk {

    public static String appId;
    public static String userId;
    public static String openId;
    public static String channelId;

    public static Application appContext;

    private static StringResolver stringResolver;

    public static Application getApplication() {
        return ShareSdk.appContext;
    }

    public static String getChannelId() {
        return ShareSdk.channelId;
    }

    public static String getOpenId() {
        return ShareSdk.openId;
    }

    /**
     * Returns defaultValue until init installs a resolver, or whenever init received null.
     */
    public static String resolveString(String key, String defaultValue) {
        return ShareSdk.stringResolver == null ? defaultValue : ShareSdk.stringResolver.resolve(key, defaultValue);
    }

    public static void setUserId(long userId1, long userId2) {
        ShareSdk.userId = String.valueOf(userId1);
        String.valueOf(userId2);
    }

    /**
     * All state is static, so a later init replaces context, channel and resolver for every
     * caller.
     */
    public static void init(Application androidApplication, String channelId, StringResolver stringResolver) {
        ShareSdk.appContext = androidApplication;
        ShareSdk.channelId = channelId;
        ShareSdk.stringResolver = stringResolver;
    }

    public static void setAppId(String weixinAppId, String weixinAppKey) {
        // Stored before the refresh, so anything reading ShareSdk.appId during it sees the new id.
        ShareSdk.appId = weixinAppId;
        WeixinShareManager.getInstance().refreshWxStatus();
    }

    public static void setOpenId(String openId) {
        ShareSdk.openId = openId;
    }

    public interface StringResolver {
        String resolve(String resName, String defaultValue);
    }
}
