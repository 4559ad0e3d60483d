/*
 * Turns a throwable's stack trace into a String, returning null for a null throwable. As a side
 * effect, the trace is also printed to standard error.
 */
package com.tencent.qqlive.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

public class StackTraceUtils {

    public static String getStackTraceString(Throwable throwable) {
        if (throwable == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            throwable.printStackTrace();
            PrintStream ps = new PrintStream(baos);
            throwable.printStackTrace(ps);
        } finally {
            try {
                baos.close();
            } catch (IOException ignored) {}
        }
        // toString decodes the bytes with the platform default charset. Closing a
        // ByteArrayOutputStream has no effect, so the bytes are still available here.
        return baos.toString();
    }

}
