/*
 * Writes log lines to logcat and to one append-only text file per day in the configured folder,
 * and packs those files into a zip. Every write reads LoggerConfig afresh, clamps the level, sends
 * the line to logcat when enabled, drops verbose and debug lines outside debug mode, then appends
 * the formatted line under the instance lock. The open writer and its file are shared state,
 * reopened whenever the day or prefix changes the file name. packageLog flushes first and then
 * zips log files, extra files and logcat.
 */
package com.tencent.qqlive.log;

import android.os.Process;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 日志写入核心：按天写入日志目录下的 "前缀_yyyyMMdd.xlog" 文本文件，并可打包成zip。
 * Levels: 0 verbose, 1 debug, 2 info, 3 warning, 4 error. Lines are written and flushed as they
 * come, so syncFlush has nothing left to wait for. Nothing is written before LoggerConfig.initLogger.
 */
public class Logger {

    /**
     * Indexed by the clamped level, so position 0 is verbose and position 4 is error;
     * LOGCAT_PRIORITIES below follows the same order.
     */
    private static final char[] LEVELS = {'V', 'D', 'I', 'W', 'E'};
    private static final int[] LOGCAT_PRIORITIES = {android.util.Log.VERBOSE, android.util.Log.DEBUG,
            android.util.Log.INFO, android.util.Log.WARN, android.util.Log.ERROR};

    /**
     * SimpleDateFormat is not thread-safe; both formatters are used only inside the synchronized
     * block of write.
     */
    private final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

    private Writer writer;
    private File currentFile;
    /**
     * Set when the log file can't be opened or written.
     */
    private volatile boolean writeFailed;

    private Logger() {
    }

    /**
     * The holder class creates the single Logger on the first getInstance call, with class
     * initialisation guarding against two threads creating it.
     */
    private static class InstanceHolder {
        private static final Logger instance = new Logger();
    }

    public static Logger getInstance() {
        return InstanceHolder.instance;
    }

    public void log(String module, String tag, String msg, int level) {
        write(joinTags(module, tag, null), msg, level);
    }

    /**
     * Tagged form: key, type and content are written as one "key|type|content" tag.
     */
    public void log(String key, String type, String content, String msg, int level) {
        write(joinTags(key, type, content), msg, level);
    }

    /**
     * Skips null parts and separates the rest with '|': ("net", null, "retry") gives "net|retry",
     * and all nulls give an empty tag.
     */
    private static String joinTags(String first, String second, String third) {
        StringBuilder builder = new StringBuilder();
        for (String part : new String[]{first, second, third}) {
            if (part != null) {
                if (builder.length() > 0) {
                    builder.append('|');
                }
                builder.append(part);
            }
        }
        return builder.toString();
    }

    private void write(String tag, String msg, int level) {
        // Out-of-range levels are clamped instead of failing: level 9 is written as 'E', level -1
        // as 'V'.
        int index = Math.max(0, Math.min(level, LEVELS.length - 1));
        LoggerConfig config = LoggerConfig.getInstance();
        // Logcat output happens before the debug and folder checks, so verbose lines and lines
        // logged before initLogger still reach logcat.
        if (config.isWriteToLogcat()) {
            android.util.Log.println(LOGCAT_PRIORITIES[index], tag, String.valueOf(msg));
        }
        if (!config.isDebug() && index < 2) {
            return;
        }
        String folder = LoggerConfig.getLogFolder();
        if (folder == null) {
            return;
        }
        Date now = new Date();
        // The writer, currentFile and the formatters are shared with syncFlush and quit, which
        // lock the same monitor.
        synchronized (this) {
            String line = timeFormat.format(now) + " " + LEVELS[index] + "/" + tag
                    + " [" + Process.myPid() + ":" + Thread.currentThread().getId() + "] " + msg + "\n";
            try {
                File file = new File(folder, config.getLogFilePrefix() + "_" + dayFormat.format(now) + ".xlog");
                // The file name holds the day and prefix, so the first line after midnight or
                // after a prefix change closes the old file and opens a new one.
                if (writer == null || !file.equals(currentFile)) {
                    closeWriter();
                    file.getParentFile().mkdirs();
                    // Opens in append mode, so lines from an earlier process run on the same day
                    // are kept.
                    writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, true), "UTF-8"));
                    currentFile = file;
                }
                writer.write(line);
                writer.flush();
                // One successful line clears an earlier failure, so isXLogException reports the
                // state of the latest write.
                writeFailed = false;
            } catch (IOException e) {
                writeFailed = true;
                // Dropping the writer makes the next line try to open the file again.
                closeWriter();
            }
        }
    }

    private void closeWriter() {
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException e) {
                // the file is reopened on the next line
            }
        }
        writer = null;
        currentFile = null;
    }

    /**
     * Returns false when the log can't be written.
     */
    public synchronized boolean syncFlush(long timeout) {
        if (writer != null) {
            try {
                writer.flush();
            } catch (IOException e) {
                writeFailed = true;
            }
        }
        return !writeFailed;
    }

    /**
     * Closes the current file; the next line opens it again.
     */
    public synchronized void quit() {
        closeWriter();
    }

    public boolean isXLogException() {
        return writeFailed;
    }

    /**
     * Zips the log files, newest first while they fit in maxSize (0 for no limit), then the extra
     * files and the current logcat ("threadtime" format when withThread).
     */
    public void packageLog(OutputStream output, boolean withThread, long maxSize, List<File> extraFiles) throws IOException {
        // Flushes pending text so the zipped files hold every line written so far.
        syncFlush(0);
        ZipOutputStream zip = new ZipOutputStream(output);
        String folder = LoggerConfig.getLogFolder();
        // listFiles returns null when the folder does not exist, which skips the log files.
        File[] logs = folder == null ? null : new File(folder).listFiles();
        if (logs != null) {
            Arrays.sort(logs, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    // b before a gives newest first, so the size limit keeps the most recent days.
                    return Long.compare(b.lastModified(), a.lastModified());
                }
            });
            long total = 0;
            for (File log : logs) {
                if (!log.isFile()) {
                    continue;
                }
                total += log.length();
                // The file that crosses the limit is not added and the loop stops: with maxSize
                // 100 and sizes 60, 30, 20, only the first two are zipped.
                if (maxSize > 0 && total > maxSize) {
                    break;
                }
                addFile(zip, log);
            }
        }
        if (extraFiles != null) {
            // Iterates over a copy of the list; an extra file named like a log file already zipped
            // makes putNextEntry throw ZipException out of packageLog.
            for (File extra : new ArrayList<>(extraFiles)) {
                if (extra != null && extra.isFile()) {
                    addFile(zip, extra);
                }
            }
        }
        try {
            String logcat = LogPackager.getLogcat(withThread);
            zip.putNextEntry(new ZipEntry("logcat.txt"));
            zip.write(logcat.getBytes("UTF-8"));
            zip.closeEntry();
        } catch (IOException e) {
            // no logcat on this device; the package holds the log files only
        }
        // finish completes the archive without closing output, which stays with the caller.
        zip.finish();
    }

    private static void addFile(ZipOutputStream zip, File file) throws IOException {
        zip.putNextEntry(new ZipEntry(file.getName()));
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at end of file, which ends the copy.
            while ((n = in.read(buffer)) > 0) {
                zip.write(buffer, 0, n);
            }
        }
        zip.closeEntry();
    }
}
