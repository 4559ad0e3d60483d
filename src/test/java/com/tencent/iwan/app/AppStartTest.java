/*
 * Checks that, by the time Robolectric has created the manifest's Application, each stage of the
 * start has left its mark: the AppDelegate and RAFT context, the UI process's attachBaseContext
 * and onCreate work, the asynchronous start, and IWanApplicaiton's own DoKit hookup. Each stage is
 * probed through a global it sets, in the order the comments below name the stages. The test ends
 * by giving consent through the IAppService registered in RAFT, then checks that both the privacy
 * flag and the download switch have turned on.
 */
package com.tencent.iwan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.didichuxing.doraemonkit.kit.webdoor.WebDoorManager;
import com.evvira.rogers.vrouter.launcher.VRouter;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.tencent.iwan.RunningApp;
import com.tencent.iwan.account.service.LoginControllerLocator;
import com.tencent.iwan.application.AppDelegate;
import com.tencent.iwan.basicapi.device.DeviceUtils;
import com.tencent.iwan.config.defaults.BusinessConfigImpl;
import com.tencent.iwan.config.defaults.ConfigGlobals;
import com.tencent.iwan.download.Downloader;
import com.tencent.iwan.hippy.HippyEngineManager;
import com.tencent.iwan.lifecycle.AppLifecycle;
import com.tencent.iwan.network.NetworkSettings;
import com.tencent.iwan.privacy.PrivacyManager;
import com.tencent.iwan.proxy.BusinessConfig;
import com.tencent.iwan.proxy.ServiceRegistry;
import com.tencent.iwan.service.IAppService;
import com.tencent.iwan.webview.WebViewModule;
import com.tencent.qqlive.module.videoreport.core.ReportContext;
import com.tencent.qqlive.modules.vb.kv.service.IVBKVService;
import com.tencent.qqlive.share.ShareSdk;
import com.tencent.raft.raftframework.RAApplicationContext;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The manifest's own Application: Robolectric has run the whole start before the test. */
public class AppStartTest extends RunningApp {

    @Test
    public void theStartRunsEveryInit() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof IWanApplicaiton);

        // AppDelegate: nothing agreed yet, so device reads stay off; RAFT holds the services
        assertSame(app, AppDelegate.getApplication());
        assertFalse(DeviceUtils.ready);
        RAApplicationContext raft = RAApplicationContext.getGlobalContext();
        assertSame(app, raft.getContext());
        IAppService appService = raft.getService(IAppService.class);
        assertFalse(appService.hasAgreePrivacy());
        // UIProcApplication.attachBaseContext
        assertNotNull(raft.getService(IVBKVService.class));
        // A pool size of 30 is what this start configures; ServiceProcStartTest expects the same
        // value in the services process.
        assertEquals(30, NetworkSettings.getPoolSize());
        assertTrue(Fresco.hasBeenInitialized());
        assertTrue(ServiceRegistry.getInstance(BusinessConfig.class) instanceof BusinessConfigImpl);
        assertNotNull(AppLifecycle.getListener());
        // UIProcApplication.onCreate; downloads wait behind the privacy flag
        assertNotNull(VRouter.logger);
        assertNotNull(LoginControllerLocator.getController());
        assertTrue(ConfigGlobals.isInitialized());
        assertNotNull(WebViewModule.getHost());
        assertNotNull(ReportContext.getInstance().getConfiguration());
        // Downloads start switched off; the consent at the end of the test is what turns them on.
        assertFalse(Downloader.getConfig().canDownload());
        // UIProcApplication.ASynOnCreate
        assertNotNull(HippyEngineManager.instance.getEngine());
        assertSame(app, ShareSdk.getApplication());
        // IWanApplicaiton.onCreate: DoKit's web door opens pages through the app's router
        assertTrue(WebDoorManager.getInstance().getWebDoorCallback() instanceof FrameworkAdapter);

        // the registered app service records the consent, and downloads follow it
        appService.agreePrivacy();
        assertTrue(PrivacyManager.instance.isPrivacyAgreed());
        assertTrue(Downloader.getConfig().canDownload());
    }
}
