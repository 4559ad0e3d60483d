/*
 * Startup for the service process. attachBaseContext sets up logging, the key-value store for this
 * process, the framework, config, business proxy config and the network, then platform info.
 * onCreate initialises accounts and marks config initialised, and the remaining callbacks do
 * nothing.
 */
package com.tencent.iwan.application;

import android.content.Context;
import android.content.res.Configuration;

import com.tencent.iwan.basicapi.ui.ProcessUtils;
import com.tencent.iwan.basiccomponent.init.StorageInit;
import com.tencent.iwan.config.ConfigInit;
import com.tencent.iwan.init.AccountModule;
import com.tencent.iwan.init.RaftInit;
import com.tencent.iwan.log.LogInitializer;
import com.tencent.iwan.network.NetworkInitializer;
import com.tencent.iwan.proxy.BusinessProxyHelper;

public class ServiceProcApplication extends BaseApplication {
    @Override
    public void attachBaseContext(Context base) {
        //init log
        LogInitializer.init(getAppContext(), false);
        // The key-value service is given this process's name.
        StorageInit.initKvService(ProcessUtils.getProcessName());

        RaftInit.INSTANCE.init();
        ConfigInit.init();
        BusinessProxyHelper.registerConfig();
        NetworkInitializer.initNetwork();
        RaftInit.INSTANCE.initPlatformInfo();
    }

    @Override
    public void onCreate() {
        AccountModule.INSTANCE.init();
        // Config is marked initialised only here, after account setup, not in attachBaseContext
        // where ConfigInit.init ran.
        ConfigInit.markInitialized();
    }

    @Override
    public void onTerminate() {

    }

    @Override
    public void onConfigurationChanged(Configuration arg0) {

    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void onTrimMemory(int level) {

    }

    @Override
    public void ASynOnCreate() {

    }
}
