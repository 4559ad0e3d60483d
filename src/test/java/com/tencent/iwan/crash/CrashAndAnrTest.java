package com.tencent.iwan.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.iwan.RunningApp;
import com.tencent.qqlive.log.LoggerConfig;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;

/** Agreeing to the privacy notice installs the crash handler and starts the ANR watchdog (AnrInit). */
public class CrashAndAnrTest extends RunningApp {

    private static String log() throws Exception {
        File[] logs = new File(LoggerConfig.getLogFolder()).listFiles();
        return new String(Files.readAllBytes(logs[0].toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void crashesGoOnUnlessKnownAndABlockedMainThreadIsLoggedWithItsStack() throws Exception {
        List<Throwable> passedOn = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn.add(e));
        agreePrivacy();

        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        IllegalStateException crash = new IllegalStateException("boom");
        handler.uncaughtException(Thread.currentThread(), crash);
        // filtered: the process ends quietly
        handler.uncaughtException(Thread.currentThread(), new TimeoutException());
        assertEquals(List.of(crash), passedOn);

        // the main looper does not run while this thread sleeps: the watchdog's tick is never taken
        for (int i = 0; i < 100 && !log().contains("lite_anr"); i++) {
            Thread.sleep(100);
        }
        String log = log();
        assertTrue(log, log.contains("lite_anr") && log.contains("crashesGoOnUnlessKnownAndABlockedMainThreadIsLoggedWithItsStack"));
    }
}
