/*
 * Keeps the privacy-agreement flag and a privacy id in the "Privacy" SharedPreferences, and runs a
 * set of startup calls when agreement is given. The one instance is shared through the instance
 * field, and the preferences open when the class loads, so the application must already exist by
 * then.
 */
package com.tencent.iwan.privacy;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.iwan.basicapi.device.DeviceUtils;
import com.tencent.iwan.config.ConfigInit;
import com.tencent.iwan.core.DeferredInitializer;
import com.tencent.iwan.analytics.QimeiManager;
import com.tencent.iwan.injector.AppContext;
import com.tencent.qapmsdk.QAPM;
import com.tencent.qqlive.utils.AppInfo;

public final class PrivacyManager {

    public static final PrivacyManager instance = new PrivacyManager();

    private static SharedPreferences preferences = AppContext.getApplication().getSharedPreferences("Privacy", Context.MODE_PRIVATE);

    /**
     * isPrivacyAgreed reads only this key and gives false when it is absent.
     */
    private static final String agreedKey = "privacyAgreeKV2.7.3";

    private PrivacyManager() {

    }

    public boolean isPrivacyAgreed() {
        return readBoolean(agreedKey);
    }

    public int getPrivacyId(){
        // This returns 1 when no id has been stored.
        return preferences.getInt("PRIVACY_ID",1);
    }

    public void setPrivacyAgreed(boolean value) {
        // Only true runs the startup calls, in this fixed order; false just stores false.
        if (value) {
            // Receives the new agreement state before the consent-gated SDKs start.
            com.tencent.qmethod.protection.a.h_2.l(value);
            DeviceUtils.ready = true;
            QimeiManager.INSTANCE.initQimeiSdk(true);
            QAPM.setProperty(201, Boolean.TRUE);
            ConfigInit.initOmg();
            AppInfo.setPrivacyAgreed(true);
            DeferredInitializer.init();
        }
        // The flag is written after the startup calls, and with apply, so the write to disk is
        // asynchronous.
        saveBoolean(agreedKey, value);
    }

    public void setPrivacyId(int version){
        preferences.edit().putInt("PRIVACY_ID",version).apply();
    }

    private boolean readBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    private void saveBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
