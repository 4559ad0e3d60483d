package com.tencent.iwan.application;

import android.content.Context;
import android.content.res.Configuration;

import com.tencent.iwan.basicapi.ui.ProcessUtils;
import com.tencent.iwan.basiccomponent.init.StorageInit;
import com.tencent.iwan.log.LogInitializer;

/**
 * Startup of any process other than the main and ":services" ones: only logging and the KV store
 * of the process are set up.
 */
public class OtherProcApplication extends BaseApplication {
    @Override
    public void attachBaseContext(Context base) {
        LogInitializer.init(getAppContext(), false);
        StorageInit.initKvService(ProcessUtils.getProcessName());
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void ASynOnCreate() {

    }

    @Override
    public void onConfigurationChanged(Configuration arg0) {

    }

    @Override
    public void onTerminate() {

    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void onTrimMemory(int level) {

    }
}
