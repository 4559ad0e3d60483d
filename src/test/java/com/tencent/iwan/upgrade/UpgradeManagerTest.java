package com.tencent.iwan.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;

import com.tencent.iwan.account.service.LoginControllerLocator;
import com.tencent.iwan.app.ShadowNativeLibraryDir;
import com.tencent.iwan.basicapi.BasicApplication;
import com.tencent.iwan.basicapi.BasicConfig;
import com.tencent.iwan.basicapi.ui.ProcessUtils;
import com.tencent.iwan.basiccomponent.init.StorageInit;
import com.tencent.iwan.init.RaftServices;
import com.tencent.iwan.init.image.ImageLoaderInit;
import com.tencent.iwan.injector.AppContext;
import com.tencent.iwan.localserver.HostRedirect;
import com.tencent.iwan.localserver.LocalServer;
import com.tencent.iwan.log.LogInitializer;
import com.tencent.iwan.network.NetworkInitializer;
import com.tencent.iwan.proxy.BusinessProxyHelper;
import com.tencent.raft.raftframework.RAApplicationContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
// toasts read BasicApplication.getAppContext(); the app's own Application joins the build with
// its start (README, "Files still out"), until then a bare BasicApplication stands in
@Config(application = UpgradeManagerTest.BareApplication.class, shadows = ShadowNativeLibraryDir.class)
public class UpgradeManagerTest {
    private LocalServer server;
    private Activity activity;

    public static class BareApplication extends BasicApplication {
        @Override
        protected void registerDelegates() {
        }

        @Override
        protected void addApplicationDelegates() {
        }
    }

    @Before
    public void startAppAndServer() throws Exception {
        // The start as the Application runs it
        Application app = RuntimeEnvironment.getApplication();
        AppContext.INSTANCE.init(app);
        RAApplicationContext.getGlobalContext().startup(app);
        RaftServices.register();
        BasicConfig.init(app, AppContext.isReady(), 1074, "2.7.4", true);
        LogInitializer.init(app, false);
        StorageInit.initKvService(ProcessUtils.getProcessName());
        server = LocalServer.start();
        System.setProperty(HostRedirect.PROPERTY, server.getAddress());
        NetworkInitializer.initNetwork();
        BusinessProxyHelper.init();
        ImageLoaderInit.init();
        // bound Services (the login daemon) run for real, as on a device
        System.setProperty("robolectric.bindRealServices", "true");
        LoginControllerLocator.init();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppContext.emptyText = "2.7.4";
    }

    @After
    public void stopServer() {
        System.clearProperty(HostRedirect.PROPERTY);
        server.stop();
    }

    /** Checks as the app's version code (the server offers 2.8.0, code 1080, forced below 1000). */
    private AppUpgradeInfo check(int versionCode) throws InterruptedException {
        AppContext.counter = versionCode;
        UpgradeManager.instance.getInfoLiveData().setValue(null);
        UpgradeManager.instance.checkUpgradeAndShow(activity);
        for (int i = 0; i < 200 && UpgradeManager.instance.getInfoLiveData().getValue() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
        return UpgradeManager.instance.getInfoLiveData().getValue();
    }

    @Test
    public void aNewerVersionShowsTheDialogAndTheSameVersionNone() throws Exception {
        AppUpgradeInfo info = check(1074);
        assertTrue(info.hasNewVersion());
        assertEquals("2.8.0", info.newVersionName);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // "later" closes an optional upgrade
        dialog.findViewById(com.tencent.iwan.framework.R.id.dialog_negative_btn).performClick();
        assertFalse(dialog.isShowing());

        ShadowDialog.reset();
        assertFalse(check(1080).hasNewVersion());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("已经是最新版了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aForcedUpgradeCannotBeDismissed() throws Exception {
        assertTrue(check(999).forceUpgrade);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.onBackPressed();
        dialog.findViewById(com.tencent.iwan.framework.R.id.dialog_negative_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.update_must_execute), ShadowToast.getTextOfLatestToast());
    }
}
