/*
 * Runs one health check of the log directory per checker. Calls are counted only once a directory
 * is set, and the call that brings the count to 1000 posts checkLogFiles to the main looper. That
 * check reports a single file-create state through LogEventReporter, or none if the path is a
 * file.
 */
package com.tencent.qqlive.modules.vb.log;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.qqlive.log.Logger;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Xlog文件存在性检查与事件上报
 * <p>
 * 检查在主线程执行，仅在第1000次调用时触发一次
 */
class XLogFileChecker {

    private String logDir;
    private final AtomicInteger callCount = new AtomicInteger(0);

    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public void setLogDir(String logDir) {
        this.logDir = logDir;
    }

    /**
     * 可以在任何时间调用，内部提交到主线程执行，确保不阻塞调用线程。
     */
    public void scheduleCheck() {
        // Calls made before setLogDir, or with an empty directory, return here without being
        // counted.
        if (TextUtils.isEmpty(logDir)) {
            return;
        }
        // 仅在第1000次调用时提交检查任务
        if(!reachedCheckLimit()) {
            return;
        }
        // 切换线程防止阻塞
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                checkLogFiles();
            }
        });
    }

    void checkLogFiles() {
        if (Logger.getInstance().isXLogException()) {
            LogEventReporter.reportFileCreate("xlog_err");
            return;
        }
        File logDirFile = new File(logDir);
        // If the path is a regular file, the check ends without any report.
        if (logDirFile.isFile()) {
            return;
        }
        File[] listFiles = logDirFile.listFiles();
        if (listFiles != null && listFiles.length > 0) {
            boolean exist = false;
            for (File file : listFiles) {
                String fileName = file.getName();
                // Example: "a.xlog" and "x.mmap3" count as log files, but "a.txt" does not. The
                // first log file changed within the last 24 hours reports exist_modified and
                // stops. Otherwise the result is exist if any log file was seen, else no_exist.
                boolean isLogFile = fileName.endsWith(".xlog") || fileName.contains(".mmap");
                boolean isModified = isRecentlyModified(file);
                if (isLogFile) {
                    exist = true;
                }
                if (isLogFile && isModified) {
                    LogEventReporter.reportFileCreate("exist_modified");
                    return;
                }
            }
            if (exist) {
                LogEventReporter.reportFileCreate("exist");
            } else {
                LogEventReporter.reportFileCreate("no_exist");
            }
        } else {
            LogEventReporter.reportFileCreate("no_exist");
        }
    }

    public boolean isRecentlyModified(File file) {
        if (file == null) {
            return false;
        }
        long diff = System.currentTimeMillis() - file.lastModified();
        // 24 hours in milliseconds. A missing file has lastModified 0, so it never counts as
        // recent.
        return diff < 1000L * 60 * 60 * 24;
    }

    /**
     * 仅在计数恰好达到1000时返回true，超过后不再计数。
     */
    public boolean reachedCheckLimit() {
        int count = callCount.get();
        // incrementAndGet gives each call a distinct value, so at most one call ever sees 1000 and
        // returns true, even across threads. The counter then stays at 1001, or slightly above
        // under races.
        if(count > 1000) {
            return false;
        }
        if(callCount.incrementAndGet() == 1000) {
            return true;
        }
        return false;
    }

}
