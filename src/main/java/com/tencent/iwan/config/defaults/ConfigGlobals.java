/*
 * Holds the application context and an initialized flag as static state for config code. init must
 * run before ChannelConfig reads assets, because it sets the context and only then starts the
 * channel load.
 */
package com.tencent.iwan.config.defaults;

import android.content.Context;

import com.tencent.iwan.config.channel.ChannelConfig;

public class ConfigGlobals {
    public static Context appContext;
    /**
     * Set only through markInitialized; nothing here clears it.
     */
    public static boolean initialized;

    public static Context getAppContext() {
        return appContext;
    }

    public static void init(Context context, long startTimeMs) {
        // Keeps the application context rather than the passed one, so an Activity passed in is
        // not retained.
        appContext = context.getApplicationContext();
        ChannelConfig.getInstance().loadAsync();
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void markInitialized() {
        ConfigGlobals.initialized = true;
    }

    public static String getAppPackage() {
        return "com.tencent.iwan";
    }
}
