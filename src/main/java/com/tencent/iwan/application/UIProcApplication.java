/*
 * Startup for the main UI process, run in three phases by AppDelegate. attachBaseContext sets up
 * Qapm, logging with a Logger2 adapter onto IWanLog, the key-value store named after the process,
 * the framework, network, images, business proxy, lifecycle and config. onCreate, on the calling
 * thread, sets up routing, accounts, the web view, reporting, the storage thread service and the
 * downloader. ASynOnCreate, on a background thread, sets up the debug service, Hippy debug and
 * sharing. In debug builds a launch timing span opens in attachBaseContext and closes at the end
 * of onCreate.
 */
package com.tencent.iwan.application;

import android.content.Context;
import android.content.res.Configuration;

import com.evvira.rogers.vrouter.launcher.VRouter;
import com.tencent.iwan.basicapi.ui.ProcessUtils;
import com.tencent.iwan.basiccomponent.init.StorageInit;
import com.tencent.iwan.config.ConfigInit;
import com.tencent.iwan.download.DownloadConfig;
import com.tencent.iwan.download.Downloader;
import com.tencent.iwan.hippy.HippyEngineManager;
import com.tencent.iwan.init.AccountModule;
import com.tencent.iwan.service.IDebugService;
import com.tencent.raft.raftframework.RAApplicationContext;
import com.tencent.iwan.init.LifecycleInit;
import com.tencent.iwan.init.RaftInit;
import com.tencent.iwan.init.image.ImageLoaderInit;
import com.tencent.iwan.analytics.VideoReportInitializer;
import com.tencent.iwan.injector.AppContext;
import com.tencent.iwan.injector.log.DefaultLogger;
import com.tencent.iwan.injector.log.Logger2;
import com.tencent.iwan.log.IWanLog;
import com.tencent.iwan.log.LogInitializer;
import com.tencent.iwan.monitor.QapmInitializer;
import com.tencent.iwan.network.NetworkInitializer;
import com.tencent.iwan.privacy.PrivacyManager;
import com.tencent.iwan.proxy.BusinessProxyHelper;
import com.tencent.iwan.share.ShareManager;
import com.tencent.iwan.storage.ThreadServiceUtil;
import com.tencent.iwan.webview.H5Helper;

import org.json.JSONException;

public class UIProcApplication extends BaseApplication {

    @Override
    public void ASynOnCreate() {
        // Runs on the separate thread that AppDelegate starts after onCreate returns, so it may
        // overlap later startup work on the main thread.
        RAApplicationContext.getGlobalContext().getService(IDebugService.class).init();
        HippyEngineManager.instance.initDebug(AppDelegate.getApplication());
        ShareManager.INSTANCE.init(getAppContext());
    }

    @Override
    public void ASynOnFirstActivityOnResume() {

    }

    @Override
    public void attachBaseContext(Context base) throws JSONException {
        QapmInitializer.initQapm(getAppContext());

        //init log
        LogInitializer.init(getAppContext(), false);
        // Sends Logger2 debug, info and warn output to IWanLog under the logger's own tag; other
        // levels keep DefaultLogger's behaviour, and the second argument passes the debug flag.
        Logger2.configure(new DefaultLogger() {
            @Override
            public void logDebug(String logMsg) {
                IWanLog.debug(getTag(), logMsg);
            }

            @Override
            public void logInfo(String logMsg) {
                IWanLog.info(getTag(), logMsg);
            }

            @Override
            public void logWarn(String logMsg) {
                IWanLog.warn(getTag(), logMsg);
            }
        }, AppContext.isDebug());

        StorageInit.initKvService(ProcessUtils.getProcessName());

        // RaftInit.init precedes initPlatformInfo, and both precede network setup.
        RaftInit.INSTANCE.init();

        RaftInit.INSTANCE.initPlatformInfo();

        // Opens the launch timing span. onCreate closes it with the same event name and tag, under
        // the same isDebug check.
        if (AppContext.isDebug()) {
            Logger2.beginWithTag("launch_application", UIProcApplication.class.getSimpleName() + "create", "attachBaseContext()");
        }
        NetworkInitializer.initNetwork();
        ImageLoaderInit.init();
        BusinessProxyHelper.init();
        LifecycleInit.init(this);
        // Config is initialised here but marked initialised only in onCreate, after accounts are
        // set up.
        ConfigInit.init();
    }

    @Override
    public void onCreate() {
        VRouter.init(getAppContext());

        AccountModule.INSTANCE.init();

        ConfigInit.markInitialized();
        H5Helper.syncInit();

        VideoReportInitializer.INSTANCE.initVideoReport(getAppContext());

        ThreadServiceUtil.obtainThreadService(DefaultStorageListener.instance);

        // canDownload reads PrivacyManager on every call, so the answer follows the current
        // consent state rather than the value at startup.
        Downloader.init(new DownloadConfig() {
            @Override
            public Context getContext() {
                return getAppContext();
            }

            @Override
            public boolean canDownload() {
                return PrivacyManager.instance.isPrivacyAgreed();
            }
        });

        if (AppContext.isDebug()) {
            Logger2.end("launch_application", UIProcApplication.class.getSimpleName() + "create", "onCreateAfter()");
        }
    }

    @Override
    public void onFirstActivityOnCreate() {
        super.onFirstActivityOnCreate();
    }

    @Override
    public void onFirstActivityOnResume() {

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
}
