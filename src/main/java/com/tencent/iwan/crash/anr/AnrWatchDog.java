/*
 * Runs a background thread that detects a main looper that stops processing messages. On each pass
 * it records tick, posts tickIncrementer to the main thread and sleeps 2500 ms. If tick has not
 * changed and no debugger is attached, it captures an AnrError, renders its stack to text and
 * passes both to the listener. start must be called on a thread named "main", and an interrupt
 * during the sleep ends the loop.
 */
package com.tencent.iwan.crash.anr;

import android.os.Debug;
import android.os.Handler;
import android.os.Looper;

import java.io.PrintWriter;
import java.io.StringWriter;

public class AnrWatchDog extends Thread {

    public interface Listener {

        /**
         * Called when an ANR is detected.
         * @param error The error with useful stack information.
         */
        void onAnr(AnrError error, String stack);
    }

    // *************************************
    // 数据

    private Thread mainThread = null;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final int timeoutMs = 2500;
    /**
     * Written on the main thread by tickIncrementer and read on this thread, so it is volatile to
     * make each increment visible across threads.
     */
    private volatile int tick = 0;

    private Listener listener = null;

    public AnrWatchDog(Listener listener) {
        this.listener = listener;
        setName("ANR-WatchDog");
    }

    // *************************************
    // 回调

    private final Runnable tickIncrementer = new Runnable() {
        @Override
        public void run() {
            // The modulo wraps the counter instead of letting it overflow: from MAX_VALUE - 1,
            // adding 1 gives MAX_VALUE, and MAX_VALUE % MAX_VALUE gives 0.
            tick = (tick + 1) % Integer.MAX_VALUE;
        }
    };

    // *************************************
    // 私有操作

    private void reportAnr() {
        try {
            AnrError error = AnrError.capture();

            // Capture stack trace
            StringWriter stringWriter = new StringWriter();
            error.printStackTrace(new PrintWriter(stringWriter));
            String stack = stringWriter.toString();

            if (this.listener != null) {
                this.listener.onAnr(error, stack);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    // *************************************
    // 重载

    @Override
    public void run() {
        while (!isInterrupted()) {
            // The value is read before posting, so a change after the sleep shows that the main
            // thread ran the posted runnable.
            int lastTick = tick;

            handler.post(tickIncrementer);

            try {
                Thread.sleep(timeoutMs);
            } catch (InterruptedException e) {
                e.printStackTrace();
                // Catching InterruptedException clears the interrupt flag, so without this break
                // the isInterrupted check would not stop the loop.
                break;
            }

            // Reports continue on every later pass while the main thread stays blocked, and none
            // are made while a debugger is attached.
            if (tick == lastTick && !Debug.isDebuggerConnected()) {
                reportAnr();
            }
        }
    }

    @Override
    public synchronized void start() {
        mainThread = Thread.currentThread();
        // The check is case-insensitive, so a thread named "MAIN" also passes; any other name
        // throws and the watchdog never starts.
        if(mainThread.getName().compareToIgnoreCase("main") == 0) {
            super.start();
        }else{
            throw new RuntimeException("Anr checker Start Must run on Main thread");
        }
    }
}
