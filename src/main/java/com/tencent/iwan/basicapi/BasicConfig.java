/*
 * Stores the application context for static access and initialises AppInfo and DeviceUtils;
 * AppDelegate calls init during onAttach with the consent state.
 */
package com.tencent.iwan.basicapi;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.iwan.basicapi.device.DeviceUtils;
import com.tencent.iwan.injector.log.Logger2;
import com.tencent.qqlive.utils.AppInfo;

public class BasicConfig {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static void init(@NonNull Application application, boolean isDebug, int versionCode, String versionName, boolean isPrivacyAgreed) {
        // A null context is only logged; init continues and stores null.
        if (application.getApplicationContext() == null) {
            Logger2.error("BasicConfig", "", "context can't be null");
        }
        context = application.getApplicationContext();

        AppInfo.init(application, isDebug, versionCode, versionName);
        AppInfo.setPrivacyAgreed(isPrivacyAgreed);

        // DeviceUtils.init runs after AppInfo has received the consent flag.
        DeviceUtils.init();
    }
}
