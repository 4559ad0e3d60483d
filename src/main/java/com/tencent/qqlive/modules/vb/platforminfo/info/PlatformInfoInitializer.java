/*
 * Sets up the library at startup. It validates its arguments, installs the key-value store and
 * logger, then hands the application context and the version, platform and app identifiers to the
 * manager singleton.
 */
package com.tencent.qqlive.modules.vb.platforminfo.info;

import android.content.Context;

public class PlatformInfoInitializer {

    /**
     * The store must be installed before getInstance first runs, because the DeviceInfoProvider
     * constructor registers its observers only when a store exists. A null context, store or log
     * throws IllegalArgumentException before any state changes.
     */
    public static void init(Context context, int versionCode, String versionName, int platformId, int appId,
                            KeyValueStore keyValueStore, PlatformInfoLog platformInfoLog) {
        if (context == null) {
            throw new IllegalArgumentException("Context must not be null");
        }
        if (keyValueStore == null) {
            throw new IllegalArgumentException("platformInfoKV must not be null");
        }
        if (platformInfoLog == null) {
            throw new IllegalArgumentException("platformInfoLog must not be null");
        }
        keyValueStore.setStoreName("vb_platformInfo");
        PlatformInfoStorage.setStore(keyValueStore);
        PlatformInfoLogger.setLogger(platformInfoLog);
        // The application context is passed so the long-lived singleton does not hold a
        // shorter-lived context.
        PlatformInfoManager.getInstance().setAppContext(context.getApplicationContext());
        PlatformInfoManager.getInstance().getChannelInfo().storeVersionCode(versionCode);
        PlatformInfoManager.getInstance().getChannelInfo().storeVersionName(versionName);
        PlatformInfoManager.getInstance().getChannelInfo().storePlatformId(platformId);
        PlatformInfoManager.getInstance().getChannelInfo().storeAppId(appId);
    }


}
