/*
 * Takes the thread service from the global RAFT context and checks three things. Twenty serial IO
 * tasks under one key must run in submission order. A task sent with execToMain must wait for the
 * main looper to be idled and then run on its thread. A serial task that throws must not stop the
 * next task under the same key.
 */
package com.tencent.qqlive.modules.vb.threadservice.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.tencent.iwan.RunningApp;
import com.tencent.qqlive.modules.vb.threadservice.service.IVBThreadService;
import com.tencent.raft.raftframework.RAApplicationContext;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The thread service the start registered (RaftInit configured its ThreadManager). */
public class ThreadManagerTest extends RunningApp {

    @Test
    public void serialTasksOfOneKeyRunInOrderAndMainTasksOnTheMainLooper() throws Exception {
        IVBThreadService service = RAApplicationContext.getGlobalContext().getService(IVBThreadService.class);
        List<Integer> order = Collections.synchronizedList(new ArrayList<>());
        // The latch counts down once per task from worker threads, and await bounds the wait at 10
        // seconds; the synchronized list guards appends that come from those threads.
        CountDownLatch done = new CountDownLatch(20);
        List<Integer> expected = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            final int n = i;
            expected.add(n);
            service.execSerialIOTask("key", () -> {
                order.add(n);
                done.countDown();
            });
        }
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // Equal lists show that every task ran exactly once and in submission order.
        assertEquals(expected, order);

        List<Thread> ranOn = new ArrayList<>();
        service.execToMain(() -> ranOn.add(Thread.currentThread()));
        // Empty right after the call shows that execToMain posts the task to the main looper
        // instead of running it inline.
        assertTrue(ranOn.isEmpty());
        ShadowLooper.idleMainLooper();
        // After idling, the task must have run on the main looper's own thread.
        assertEquals(Looper.getMainLooper().getThread(), ranOn.get(0));
    }

    @Test
    public void aSerialTaskThatThrowsLetsTheNextTaskOfItsKeyRun() throws Exception {
        IVBThreadService service = RAApplicationContext.getGlobalContext().getService(IVBThreadService.class);
        // The first task throws on a worker thread; the second, under the same key, must still run
        // within 10 seconds.
        service.execSerialIOTask("throwing", () -> {
            throw new IllegalStateException("task failed");
        });
        CountDownLatch next = new CountDownLatch(1);
        service.execSerialIOTask("throwing", next::countDown);
        assertTrue(next.await(10, TimeUnit.SECONDS));
    }
}
