package com.tencent.qqlive.utils;

import android.app.Application;
import android.content.Context;

/**
 * The app this utils library runs in: its context, version and whether the user agreed to the
 * privacy policy. Set by init before the other utils are used.
 */
public class AppInfo {
    private static Application application;
    private static boolean debug;
    private static int versionCode;
    private static String versionName = "";
    private static volatile boolean privacyAgreed;

    public static void init(Application app, boolean isDebug, int appVersionCode, String appVersionName) {
        application = app;
        debug = isDebug;
        versionCode = appVersionCode;
        versionName = appVersionName;
    }

    public static void setPrivacyAgreed(boolean agreed) {
        privacyAgreed = agreed;
    }

    public static Context getContext() {
        return application;
    }

    public static int getVersionCode() {
        return versionCode;
    }

    public static String getVersionName() {
        return versionName;
    }
}
