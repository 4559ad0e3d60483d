package com.tencent.iwan.debug.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.appcompat.widget.SwitchCompat;

import com.tencent.iwan.account.service.LoginControllerLocator;
import com.tencent.iwan.app.ShadowNativeLibraryDir;
import com.tencent.iwan.basicapi.BasicConfig;
import com.tencent.iwan.basicapi.ui.ProcessUtils;
import com.tencent.iwan.basiccomponent.init.StorageInit;
import com.tencent.iwan.init.RaftServices;
import com.tencent.iwan.init.image.ImageLoaderInit;
import com.tencent.iwan.injector.AppContext;
import com.tencent.iwan.network.ApiEnvironment;
import com.tencent.iwan.proxy.BusinessProxyHelper;
import com.tencent.raft.raftframework.RAApplicationContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// the app's own Application joins the build with its start (README, "Files still out")
@Config(application = Application.class, shadows = ShadowNativeLibraryDir.class)
public class DebugActivityTest {

    @Test
    public void serverSwitchMovesTheAppBetweenTheDevAndTheLiveServer() {
        // a debug build's start: the app context is ready
        Application app = RuntimeEnvironment.getApplication();
        AppContext.INSTANCE.init(app);
        AppContext.setReady(true);
        RAApplicationContext.getGlobalContext().startup(app);
        RaftServices.register();
        BasicConfig.init(app, AppContext.isReady(), 1074, "2.7.4", false);
        StorageInit.initKvService(ProcessUtils.getProcessName());
        BusinessProxyHelper.init();
        // bound Services (the login daemon) run for real, as on a device
        System.setProperty("robolectric.bindRealServices", "true");
        LoginControllerLocator.init();
        ImageLoaderInit.init();

        DebugActivity activity = Robolectric.buildActivity(DebugActivity.class).setup().get();
        SwitchCompat serverSwitch = activity.getBinding().netDebugSwitch;

        // a ready app starts on the dev server
        assertTrue(serverSwitch.isChecked());
        assertEquals("https://api-dev.gamehub.example", ApiEnvironment.INSTANCE.getBaseUrl());
        serverSwitch.performClick();
        assertEquals(Integer.valueOf(0), ApiEnvironment.INSTANCE.envConfig.get());
        assertEquals("https://api.gamehub.example", ApiEnvironment.INSTANCE.getBaseUrl());
        serverSwitch.performClick();
        assertEquals("https://api-dev.gamehub.example", ApiEnvironment.INSTANCE.getBaseUrl());
    }
}
