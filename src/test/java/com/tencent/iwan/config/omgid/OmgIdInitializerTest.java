package com.tencent.iwan.config.omgid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tencent.iwan.basicapi.BasicConfig;
import com.tencent.iwan.basicapi.ui.ProcessUtils;
import com.tencent.iwan.basiccomponent.init.StorageInit;
import com.tencent.iwan.bean.OMGInitBean;
import com.tencent.iwan.config.defaults.BusinessConfigKeys;
import com.tencent.iwan.init.RaftServices;
import com.tencent.iwan.injector.AppContext;
import com.tencent.iwan.localserver.HostRedirect;
import com.tencent.iwan.localserver.LocalServer;
import com.tencent.iwan.log.LogInitializer;
import com.tencent.raft.raftframework.RAApplicationContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
// the app's own Application joins the build with its start (README, "Files still out")
@Config(application = Application.class)
public class OmgIdInitializerTest {

    @Test
    public void theDeviceIdRequestReachesTheServerAndItsIdsAreStored() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.INSTANCE.init(app);
        RAApplicationContext.getGlobalContext().startup(app);
        RaftServices.register();
        BasicConfig.init(app, AppContext.isReady(), 1074, "2.7.4", false);
        LogInitializer.init(app, false);
        StorageInit.initKvService(ProcessUtils.getProcessName());
        LocalServer server = LocalServer.start();
        System.setProperty(HostRedirect.PROPERTY, server.getAddress());
        try {
            CountDownLatch ready = new CountDownLatch(1);
            ListenerRegistry.getInstance().register(ready::countDown);
            OMGInitBean bean = new OMGInitBean();
            bean.appId = "1200019";
            bean.guid = "guid-of-this-device";

            OmgIdInitializer.init(app, bean);

            assertTrue(ready.await(30, TimeUnit.SECONDS));
            // the server's new OMG id carries "001" at 36
            assertEquals("001", BusinessConfigKeys.omgIdKv.get().substring(36, 39));
            assertTrue(!BusinessConfigKeys.businessIdKv.get().isEmpty());
        } finally {
            System.clearProperty(HostRedirect.PROPERTY);
            server.stop();
        }
    }
}
