package com.tencent.iwan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.didichuxing.doraemonkit.kit.webdoor.WebDoorManager;
import com.evvira.rogers.vrouter.launcher.VRouter;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.tencent.iwan.AppServiceImpl;
import com.tencent.iwan.account.service.LoginControllerLocator;
import com.tencent.iwan.application.AppDelegate;
import com.tencent.iwan.basicapi.device.DeviceUtils;
import com.tencent.iwan.config.defaults.BusinessConfigImpl;
import com.tencent.iwan.config.defaults.ConfigGlobals;
import com.tencent.iwan.download.Downloader;
import com.tencent.iwan.hippy.HippyEngineManager;
import com.tencent.iwan.lifecycle.AppLifecycle;
import com.tencent.iwan.log.IWanLog;
import com.tencent.iwan.network.NetworkSettings;
import com.tencent.iwan.proxy.BusinessConfig;
import com.tencent.iwan.proxy.ServiceRegistry;
import com.tencent.iwan.service.IAppService;
import com.tencent.iwan.webview.WebViewModule;
import com.tencent.qqlive.log.LoggerConfig;
import com.tencent.qqlive.module.videoreport.core.ReportContext;
import com.tencent.qqlive.modules.vb.kv.service.IVBKVService;
import com.tencent.qqlive.share.ShareSdk;
import com.tencent.raft.raftframework.RAApplicationContext;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

// The manifest's own Application: Robolectric runs the whole start before the test.
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNativeLibraryDir.class)
public class AppStartTest {

    /** Before Robolectric creates the Application: bound Services (the login daemon) run for real. */
    @BeforeClass
    public static void bindRealServices() {
        System.setProperty("robolectric.bindRealServices", "true");
    }

    @Test
    public void theStartRunsEveryInit() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof IWanApplicaiton);
        // AppDelegate runs ASynOnCreate on the "application init" thread.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if ("application init".equals(thread.getName())) {
                thread.join(10000);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();

        // AppDelegate: nothing agreed yet, so device reads stay off; RAFT holds the services
        assertSame(app, AppDelegate.getApplication());
        assertFalse(DeviceUtils.ready);
        RAApplicationContext raft = RAApplicationContext.getGlobalContext();
        assertSame(app, raft.getContext());
        assertTrue(raft.getService(IAppService.class) instanceof AppServiceImpl);
        // UIProcApplication.attachBaseContext
        assertNotNull(raft.getService(IVBKVService.class));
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
        assertFalse(Downloader.getConfig().canDownload());
        // UIProcApplication.ASynOnCreate
        assertNotNull(HippyEngineManager.instance.getEngine());
        assertSame(app, ShareSdk.getApplication());
        // IWanApplicaiton.onCreate: DoKit's web door opens pages through the app's router
        assertTrue(WebDoorManager.getInstance().getWebDoorCallback() instanceof FrameworkAdapter);

        // LogInitializer: the log file is written
        IWanLog.info("AppStartTest", "after the start");
        File[] logs = new File(LoggerConfig.getLogFolder()).listFiles();
        assertEquals(1, logs.length);
        assertTrue(new String(Files.readAllBytes(logs[0].toPath()), StandardCharsets.UTF_8).contains("after the start"));
    }
}
