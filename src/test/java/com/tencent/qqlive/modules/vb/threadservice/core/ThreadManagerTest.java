package com.tencent.qqlive.modules.vb.threadservice.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
// the app's own Application joins the build with its start (README, "Files still out")
@Config(application = Application.class)
public class ThreadManagerTest {

    @Test
    public void serialTasksOfOneKeyRunInOrderAndMainTasksOnTheMainLooper() throws Exception {
        ThreadManager manager = ThreadManagerHolder.getInstance();
        List<Integer> order = Collections.synchronizedList(new ArrayList<>());
        CountDownLatch done = new CountDownLatch(20);
        for (int i = 0; i < 20; i++) {
            final int n = i;
            manager.executeSerialIO("key", () -> {
                order.add(n);
                done.countDown();
            });
        }
        assertTrue(done.await(10, TimeUnit.SECONDS));
        List<Integer> expected = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            expected.add(i);
        }
        assertEquals(expected, order);

        List<Thread> ranOn = new ArrayList<>();
        manager.executeToMain(() -> ranOn.add(Thread.currentThread()));
        assertTrue(ranOn.isEmpty());
        ShadowLooper.idleMainLooper();
        assertEquals(Looper.getMainLooper().getThread(), ranOn.get(0));
    }
}
