package com.tencent.iwan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.ActivityThread;

import com.evvira.rogers.vrouter.launcher.VRouter;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.tencent.iwan.RunningApp;
import com.tencent.iwan.account.service.LoginControllerLocator;
import com.tencent.iwan.basicapi.ui.ProcessUtils;
import com.tencent.iwan.config.defaults.ConfigGlobals;
import com.tencent.iwan.network.NetworkSettings;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityThread;

// The same Application started in the ":services" process takes ServiceProcApplication's start.
@Config(shadows = ServiceProcStartTest.ServicesProcess.class)
public class ServiceProcStartTest extends RunningApp {

    /** Robolectric names its one process after the package: this one is the ":services" process. */
    @Implements(value = ActivityThread.class, isInAndroidSdk = false)
    public static class ServicesProcess extends ShadowActivityThread {
        @Implementation
        protected static String currentProcessName() {
            return "com.tencent.iwan:services";
        }
    }

    @Test
    public void theServicesProcessRunsItsOwnStart() {
        assertTrue(ProcessUtils.isServiceProcess());
        // ServiceProcApplication: network, login and config
        assertEquals(30, NetworkSettings.getPoolSize());
        assertNotNull(LoginControllerLocator.getController());
        assertTrue(ConfigGlobals.isInitialized());
        // none of the UI process's own start
        assertFalse(Fresco.hasBeenInitialized());
        assertNull(VRouter.logger);
    }
}
