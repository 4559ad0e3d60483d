/*
 * Checks that the services the start registered back the key-value and logging helpers. Values
 * written through KeyValue must reach the iWanMMKV file under the app's files directory, read
 * back, and disappear once removed. Lines written through IWanLog and through the IVBLogService
 * taken from the registry must both end up in one log file whose name starts with IWanLog_.
 */
package com.tencent.iwan.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.tencent.iwan.RunningApp;
import com.tencent.iwan.kv.KeyValue;
import com.tencent.iwan.log.IWanLog;
import com.tencent.qqlive.log.LoggerConfig;
import com.tencent.qqlive.modules.vb.log.IVBLogService;
import com.tencent.raft.raftframework.RAApplicationContext;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The start filled the registry; the base modules work through it. */
public class RaftServicesTest extends RunningApp {

    /**
     * Reads the whole file as UTF-8 so a plain contains check can find the written text.
     */
    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void theBaseModulesWorkThroughTheRegistry() throws Exception {
        // key-value: written through KeyValue, on disk, read back, removed
        KeyValue.putString("raft_test_key", "raft_test_value");
        KeyValue.putInt("raft_test_count", 7);
        // Reading the raw file shows the value reached disk, not only an in-memory cache.
        assertTrue(read(new File(RuntimeEnvironment.getApplication().getFilesDir(), "mmkv/iWanMMKV")).contains("raft_test_value"));
        assertEquals("raft_test_value", KeyValue.getString("raft_test_key", ""));
        assertEquals(7, KeyValue.getInt("raft_test_count", 0));
        KeyValue.remove("raft_test_key");
        assertFalse(KeyValue.contains("raft_test_key"));

        // log: an IWanLog line and one through the registered log service land in the day's file
        IWanLog.info("RaftServicesTest", "a line for the log file");
        RAApplicationContext.getGlobalContext().getService(IVBLogService.class).i("RaftServicesTest", "a registry line");
        File[] logs = new File(LoggerConfig.getLogFolder()).listFiles();
        assertNotNull(logs);
        // Exactly one file means both writers share the same day's file rather than each keeping
        // its own.
        assertEquals(1, logs.length);
        assertTrue(logs[0].getName().startsWith("IWanLog_"));
        String log = read(logs[0]);
        assertTrue(log, log.contains("a line for the log file") && log.contains("a registry line"));
    }
}
