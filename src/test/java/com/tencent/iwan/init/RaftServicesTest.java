package com.tencent.iwan.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tencent.iwan.basicapi.BasicConfig;
import com.tencent.iwan.basicapi.device.DeviceUtils;
import com.tencent.iwan.basicapi.ui.ProcessUtils;
import com.tencent.iwan.basiccomponent.init.StorageInit;
import com.tencent.iwan.injector.AppContext;
import com.tencent.iwan.kv.KeyValue;
import com.tencent.iwan.kv.VBKeyValueStore;
import com.tencent.iwan.log.IWanLog;
import com.tencent.iwan.log.LogInitializer;
import com.tencent.qqlive.log.LoggerConfig;
import com.tencent.qqlive.modules.vb.log.IVBLogService;
import com.tencent.qqlive.modules.vb.platforminfo.service.IVBPlatformInfoService;
import com.tencent.qqlive.modules.vb.threadservice.service.IVBThreadService;
import com.tencent.raft.raftframework.RAApplicationContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
// the app's own Application joins the build with its start (README, "Files still out")
@Config(application = Application.class)
public class RaftServicesTest {

    @Test
    public void theStartFillsTheRegistryAndTheBaseModulesWorkThroughIt() throws Exception {
        // The start as IWanApplicaiton, AppDelegate and UIProcApplication.attachBaseContext run it.
        Application app = RuntimeEnvironment.getApplication();
        AppContext.INSTANCE.init(app);
        RAApplicationContext.getGlobalContext().startup(app);
        RaftServices.register();
        BasicConfig.init(app, AppContext.isReady(), 1074, "2.7.4", false);
        LogInitializer.init(app, false);
        StorageInit.initKvService(ProcessUtils.getProcessName());
        RAApplicationContext.getGlobalContext().getService(IVBPlatformInfoService.class).init(1074, "2.7.4", 3, 1200019);

        IVBLogService logService = RAApplicationContext.getGlobalContext().getService(IVBLogService.class);
        assertSame(logService, RAApplicationContext.getGlobalContext().getService(IVBLogService.class));
        assertEquals(1074, DeviceUtils.getVersionCode());
        assertEquals("2.7.4", DeviceUtils.getVersionName());

        // key-value: written through KeyValue, on disk, read back through a new store, removed
        KeyValue.putString("raft_test_key", "raft_test_value");
        KeyValue.putInt("raft_test_count", 7);
        byte[] file = Files.readAllBytes(new File(app.getFilesDir(), "mmkv/iWanMMKV").toPath());
        assertTrue(new String(file, StandardCharsets.UTF_8).contains("raft_test_value"));
        KeyValue.init(new VBKeyValueStore());
        assertEquals("raft_test_value", KeyValue.getString("raft_test_key", ""));
        assertEquals(7, KeyValue.getInt("raft_test_count", 0));
        KeyValue.remove("raft_test_key");
        assertFalse(KeyValue.contains("raft_test_key"));

        // log: an IWanLog line lands in the day's log file
        IWanLog.info("RaftServicesTest", "a line for the log file");
        File[] logs = new File(LoggerConfig.getLogFolder()).listFiles();
        assertNotNull(logs);
        assertEquals(1, logs.length);
        assertTrue(logs[0].getName().startsWith("IWanLog_"));
        String log = new String(Files.readAllBytes(logs[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(log.contains("RaftServicesTest") && log.contains("a line for the log file"));

        // threads: a task posted through the registered thread service runs
        CountDownLatch ran = new CountDownLatch(1);
        RAApplicationContext.getGlobalContext().getService(IVBThreadService.class).execIOTask(ran::countDown);
        assertTrue(ran.await(10, TimeUnit.SECONDS));
    }
}
