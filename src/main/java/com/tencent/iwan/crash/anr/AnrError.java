/*
 * Builds an Error that reports the main thread's stack at the moment of capture. capture reads the
 * main looper's thread, records its name, state and stack frames in a StackSnapshot, and wraps
 * that snapshot in a SnapshotThrowable used as the cause. The cause carries the main thread's
 * frames in place of the frames of the thread doing the capture, while the AnrError itself keeps
 * an empty stack. Printing the error therefore shows the message, then a "Caused by" section with
 * the main thread's description and frames.
 */
package com.tencent.iwan.crash.anr;

import android.os.Looper;

public class AnrError extends Error {
    private AnrError(StackSnapshot.SnapshotThrowable snapshot) {
        super("ANR Message", snapshot);
    }

    public static AnrError capture() {
        Looper mainLooper = Looper.getMainLooper();
        Thread mainThread = mainLooper.getThread();
        String description = describeThread(mainThread);
        StackTraceElement[] trace = mainThread.getStackTrace();
        StackSnapshot snapshot = new StackSnapshot(description, trace);
        // The inner-class instance is bound to this snapshot, so its constructor takes the message
        // and its fillInStackTrace takes the frames from it; null gives it no further cause.
        StackSnapshot.SnapshotThrowable throwable = snapshot.new SnapshotThrowable(null);
        return new AnrError(throwable);
    }

    private static String describeThread(Thread thread) {
        // Gives, for example, "main (state = RUNNABLE)", which becomes the cause's message.
        return thread.getName() + " (state = " + thread.getState() + ")";
    }

    @Override
    public Throwable fillInStackTrace() {
        // Only the main thread's stack, carried by the cause, is of interest; this error keeps an empty stack.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }

    // *************************************
    // 数据

    private static class StackSnapshot {
        private final String message;
        /**
         * Stack snapshot.
         */
        private final StackTraceElement[] stackTrace;

        private StackSnapshot(String message, StackTraceElement[] stackTrace) {
            this.message = message;
            this.stackTrace = stackTrace;
        }

        /**
         * Will contain the snapshot of stack trace from a thread.
         */
        private class SnapshotThrowable extends Throwable {
            private SnapshotThrowable(SnapshotThrowable cause) {
                // Throwable's constructor calls fillInStackTrace, so by the end of this call the
                // override below has already installed the snapshot frames.
                super(message, cause);
            }

            @Override
            public Throwable fillInStackTrace() {
                // Swaps the frames of the capturing thread for the main-thread frames held by the
                // enclosing snapshot.
                setStackTrace(stackTrace);
                return this;
            }
        }
    }
}
