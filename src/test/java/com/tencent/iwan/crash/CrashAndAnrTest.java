package com.tencent.iwan.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tencent.iwan.basicapi.ui.crash.AutoCrashHandler;
import com.tencent.iwan.crash.anr.AnrWatchDog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
// the app's own Application joins the build with its start (README, "Files still out")
@Config(application = Application.class)
public class CrashAndAnrTest {

    @Test
    public void aCrashGoesOnToThePreviousHandlerUnlessItIsAKnownThirdPartyOne() {
        Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> passedOn = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn.add(e));
        try {
            AutoCrashHandler.installHandler();
            Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
            IllegalStateException crash = new IllegalStateException("boom");
            handler.uncaughtException(Thread.currentThread(), crash);
            // filtered: the process ends quietly
            handler.uncaughtException(Thread.currentThread(), new TimeoutException());
            assertEquals(List.of(crash), passedOn);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(old);
        }
    }

    @Test
    public void theWatchdogReportsTheBlockedMainThreadWithItsStack() throws Exception {
        CountDownLatch reported = new CountDownLatch(1);
        AtomicReference<String> stack = new AtomicReference<>();
        AnrWatchDog watchDog = new AnrWatchDog((error, trace) -> {
            stack.set(trace);
            reported.countDown();
        });
        // the test runs on the main looper's thread; start() wants it named as on a device
        String name = Thread.currentThread().getName();
        Thread.currentThread().setName("main");
        try {
            watchDog.start();
        } finally {
            Thread.currentThread().setName(name);
        }
        try {
            // the main looper does not run while this thread waits: its tick is never taken
            assertTrue(reported.await(10, TimeUnit.SECONDS));
        } finally {
            watchDog.interrupt();
        }
        assertTrue(stack.get(), stack.get().contains("theWatchdogReportsTheBlockedMainThreadWithItsStack"));
    }
}
