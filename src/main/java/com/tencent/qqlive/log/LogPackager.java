/*
 * Builds a package of log data, either synchronously into a caller's stream or asynchronously into
 * a byte array delivered to a callback. Both routes end in Logger.packageLog, which receives the
 * logcat flag, the size cap and any extra files. The short overloads use the 6 MiB default cap and
 * no extra files. getLogcat separately dumps the current logcat buffer as text.
 */
package com.tencent.qqlive.log;

import com.tencent.qqlive.utils.TaskRunner;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.List;

public class LogPackager {

    /**
     * 6 * 1024 * 1024 = 6,291,456 bytes.
     */
    public static final long DEFAULT_MAX_LOG_PACKAGE_SIZE = 6 * 1024 * 1024;

    public interface LogPackageCallback {

        /**
         * Exactly one of the two arguments is non-null.
         */
        void onGetLogPackage(final byte[] logPackage, final Throwable throwable);

    }

    public static void getLogPackage(final LogPackageCallback receiver, final boolean includeThread) {
        getLogPackage(receiver, includeThread, DEFAULT_MAX_LOG_PACKAGE_SIZE, null);
    }

    // 获取logcat输出，includeThread为true时使用threadtime格式，否则使用time格式
    public static String getLogcat(final boolean includeThread) throws IOException {
        // -d dumps the existing buffer and exits, so the read loop below ends instead of following
        // new output.
        String command = "logcat -d -v ";
        if (includeThread) {
            command += "threadtime";
        } else {
            command += "time";
        }
        Process proc = Runtime.getRuntime().exec(command);
        BufferedReader br = new BufferedReader(new InputStreamReader(proc.getInputStream()));
        String line;
        StringBuilder stringBuilder = new StringBuilder();
        try {
            // readLine strips line endings, so "\n" is appended after every line, including the
            // last.
            while ((line = br.readLine()) != null) {
                stringBuilder.append(line);
                stringBuilder.append("\n");
            }
        } finally {
            // The nested finally makes destroy() run even when close() throws.
            try {
                br.close();
            } finally {
                proc.destroy();
            }
        }
        return stringBuilder.toString();
    }

    public static void writeLogPackage(final OutputStream output, final boolean includeThread) throws IOException {
        writeLogPackage(output, includeThread, DEFAULT_MAX_LOG_PACKAGE_SIZE, null);
    }

    // 异步获取日志包内容，结果或异常通过回调返回
    public static void getLogPackage(final LogPackageCallback receiver, final boolean withLogcat,
                                     final long maxLength, final List<File> extraFilesToAppend) {
        // With a null receiver nothing is scheduled and no package is built.
        if (receiver != null) {
            TaskRunner.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // The callback runs on the TaskRunner task, not on the caller's thread.
                    byte[] logPackage;
                    try {
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        writeLogPackage(byteArrayOutputStream, withLogcat, maxLength, extraFilesToAppend);
                        logPackage = byteArrayOutputStream.toByteArray();
                    } catch (Throwable throwable) {
                        receiver.onGetLogPackage(null, throwable);
                        return;
                    }
                    // This call is outside the try, so an exception thrown by the receiver is not
                    // passed back to it as a second failure callback.
                    receiver.onGetLogPackage(logPackage, null);
                }
            });
        }
    }

    // 同步输出日志包内容到output
    public static void writeLogPackage(final OutputStream output, final boolean includeThread, final long maxLogSize, final List<File> externalFiles) throws IOException {
        // withLogcat from the async overload arrives here as includeThread.
        Logger.getInstance().packageLog(output, includeThread, maxLogSize, externalFiles);
    }
}
