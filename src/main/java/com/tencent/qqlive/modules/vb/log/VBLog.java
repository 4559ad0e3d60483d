/*
 * Singleton front end over the Logger and LoggerConfig library. init stores the config and
 * application, starts the logger and points the file checker at the log folder. Each log call maps
 * to Logger.log with a level (0 verbose, 1 debug, 2 info, 3 warn, 4 error) and then counts toward
 * the checker's single check. Format calls build the text with String.format first. Other methods
 * flush the logs and zip them into a temp file, or delete the logs and earlier zips. config and
 * appContext are static and stay null until init runs.
 */
package com.tencent.qqlive.modules.vb.log;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.qqlive.log.Logger;
import com.tencent.qqlive.log.LoggerConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 日志模块的核心类，提供全局的日志输出以及日志打包功能
 */
public class VBLog {
    /**
     * Null before init. Debug and verbose calls are filtered only when a config exists and its
     * debug flag is off, so before init they pass through.
     */
    private static LogConfig config;
    /**
     * Shared by all calls; every log method below calls scheduleCheck, so they all count toward
     * the checker's one check.
     */
    private static final XLogFileChecker fileChecker = new XLogFileChecker();

    private VBLog() {
    }

    /**
     * Returns the formatted text, or "" when the template is empty or String.format throws. On
     * failure it also logs the template and each argument (null as "null") at error level.
     * Example: template "%d items" with argument "a" throws; the template and "a" are logged, and
     * the caller then logs an empty message.
     */
    private String formatMessage(String messageFormat, Object... args) {
        if (!TextUtils.isEmpty(messageFormat)) {
            String s = "";
            try {
                s = String.format(messageFormat, args);
            } catch (Throwable throwable) {
                StringBuilder messageBuilder = new StringBuilder();
                messageBuilder.append("异常字符串模板:");
                messageBuilder.append(messageFormat).append("\n");
                messageBuilder.append("异常模板参数：");
                int n = args.length;
                for (int i = 0; i < n; i++) {
                    if (args[i] != null) {
                        messageBuilder.append(args[i].toString());
                    } else {
                        messageBuilder.append("null");
                    }
                    if (i < n - 1) {
                        messageBuilder.append(",");
                    }
                }
                messageBuilder.append("\n");
                errorWithCause("VBLog", messageBuilder.toString(), throwable);
            }
            return s;
        } else {
            return "";
        }
    }

    /**
     * Walks into subdirectories but deletes only regular files; the directories themselves,
     * including the root, are kept.
     */
    private void deleteRecursively(File file) {
        if (file.exists()) {
            if (file.isDirectory()) {
                for (File child : file.listFiles()) {
                    deleteRecursively(child);
                }
            } else {
                file.delete();
            }
        }
    }

    public static VBLog getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Below API 29, with external storage mounted, zips go under tencent/qqlive/logzip on external
     * storage. Otherwise they go to the app's files directory, which needs appContext from init.
     */
    private String getLogZipDir() {
        if (Build.VERSION.SDK_INT < 29 && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory().getAbsolutePath() + "/tencent/qqlive/logzip";
        } else {
            return appContext.getFilesDir().getAbsolutePath();
        }
    }

    public static void init(LogConfig config) {
        VBLog.config = config;
        String folderName = config.getLogDir();
        // An empty directory name is passed to the logger as null, the same as an unset one.
        if (TextUtils.isEmpty(folderName)) {
            folderName = null;
        }
        appContext = config.getApplication();
        // Debug mode turns on both logcat output and the logger's debug flag. The checker's folder
        // is read from LoggerConfig only after this setup has run.
        LoggerConfig.initLogger(config.getApplication(), folderName)
                .setLogFilePrefix(config.getLogFilePrefix())
                .setWriteToLogcat(config.isDebugMode())
                .setDebug(config.isDebugMode());

        // 日志文件检查
        fileChecker.setLogDir(getInstance().getLogFolder());
    }

    public void warn(String tag, String msg) {
        Logger.getInstance().log(null, tag, msg, 3);
        fileChecker.scheduleCheck();
    }

    /**
     * A null template drops the message entirely, while an empty template still logs an empty
     * message.
     */
    public void warnFormat(String tag, String messageFormat, Object... args) {
        if (messageFormat != null) {
            warn(tag, formatMessage(messageFormat, args));
        }
    }

    /**
     * Example: (null, "") gives ""; (e, "") gives the stack trace alone; (null, "x") gives "x";
     * (e, "x") gives "x", a newline, then the trace.
     */
    public String buildMessage(Throwable e, String msg) {
        if (e == null && TextUtils.isEmpty(msg)) {
            return "";
        } else if (TextUtils.isEmpty(msg)) {
            return Log.getStackTraceString(e);
        } else if (e == null) {
            return msg;
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append(msg).append("\n");
            builder.append(Log.getStackTraceString(e));
            return builder.toString();
        }
    }

    /**
     * The holder class is loaded on the first getInstance call, so the instance is created lazily
     * and exactly once under the JVM's class-initialisation locking.
     */
    private static class InstanceHolder {
        private static VBLog instance = new VBLog();
    }

    public void clearLogs() {
        String logFolder = getLogFolder();
        // On API 29 and above the zip directory is the app's files directory, so only the log zips
        // in it are deleted.
        if (logFolder != null && logFolder.length() > 0) {
            deleteRecursively(new File(logFolder));
        }
        // Only files named log*.zip are removed. This matches the prefix and suffix
        // syncGetLogZipFilePath gives to createTempFile, so other files in the same directory are
        // left alone.
        String logZipDir = getLogZipDir();
        if (logZipDir != null && logZipDir.length() > 0) {
            File[] zipFiles = new File(logZipDir).listFiles();
            if (zipFiles != null) {
                for (File zipFile : zipFiles) {
                    if (zipFile.isFile() && zipFile.getName().startsWith("log") && zipFile.getName().endsWith(".zip")) {
                        zipFile.delete();
                    }
                }
            }
        }
    }

    public void debugTagged(LogTagInfo logTagInfo, String content) {
        if (config != null && !config.isDebugMode()) {
            return;
        }
        String[] result = LogTagParser.parseTags(logTagInfo);
        Logger.getInstance().log(result[0], result[1], result[2], content, 1);
        fileChecker.scheduleCheck();
    }

    public void debug(String tag, String msg) {
        if (config != null && !config.isDebugMode()) {
            return;
        }
        Logger.getInstance().log(null, tag, msg, 1);
        fileChecker.scheduleCheck();
    }

    public void debugFormat(String tag, String messageFormat, Object... args) {
        if (messageFormat != null) {
            debug(tag, formatMessage(messageFormat, args));
        }
    }

    public void errorTagged(LogTagInfo logTagInfo, String msg) {
        String[] result = LogTagParser.parseTags(logTagInfo);
        Logger.getInstance().log(result[0], result[1], result[2], msg, 4);
        fileChecker.scheduleCheck();
    }

    public void error(String tag, String msg) {
        Logger.getInstance().log(null, tag, msg, 4);
        fileChecker.scheduleCheck();
    }

    /**
     * Goes through error, so the result is logged at level 4 and counts once toward the file
     * check.
     */
    public void errorWithCause(String tag, String msg, Throwable e) {
        error(tag, buildMessage(e, msg));
    }

    /**
     * Because the message is empty, buildMessage returns the stack trace alone.
     */
    public void errorThrowable(String tag, Throwable e) {
        errorWithCause(tag, "", e);
    }

    public void errorFormat(String tag, String messageFormat, Object... args) {
        if (messageFormat != null) {
            error(tag, formatMessage(messageFormat, args));
        }
    }

    public String getLogFolder() {
        return LoggerConfig.getLogFolder();
    }

    public void infoTagged(LogTagInfo logTagInfo, String content) {
        String[] result = LogTagParser.parseTags(logTagInfo);
        Logger.getInstance().log(result[0], result[1], result[2], content, 2);
        fileChecker.scheduleCheck();
    }

    public void info(String tag, String msg) {
        Logger.getInstance().log(null, tag, msg, 2);
        fileChecker.scheduleCheck();
    }

    public void infoFormat(String tag, String messageFormat, Object... args) {
        if (messageFormat != null) {
            info(tag, formatMessage(messageFormat, args));
        }
    }

    public void quit() {
        Logger.getInstance().quit();
    }

    public boolean syncFlush(long timeout) {
        return Logger.getInstance().syncFlush(timeout);
    }

    /**
     * Returns the zip's absolute path. If creating, writing or flushing the file throws, it logs
     * the failure and returns null.
     */
    public String syncGetLogZipFilePath() {
        String logZipDir = getLogZipDir();
        File logDir = new File(logZipDir);
        if(!logDir.exists()) {
            logDir.mkdirs();
        }
        // 打包之前强制 flush
        Logger.getInstance().syncFlush(0L);
        File zipFile = null;
        FileOutputStream fileOutputStream = null;
        try {
            // createTempFile adds a unique middle part, so repeated calls produce separate zips
            // instead of overwriting one another.
            zipFile = File.createTempFile("log", ".zip", logDir);
            fileOutputStream = new FileOutputStream(zipFile);
            // 打包日志文件
            Logger.getInstance().packageLog(fileOutputStream, false, 0L, null);
            fileOutputStream.flush();
            // The finally block still closes the stream after this return value is computed; a
            // failure to close is ignored.
            return zipFile.getAbsolutePath();
        } catch (Exception e) {
            errorWithCause("VBLog", "日志zip文件打包失败", e);
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                }
            }
        }
        return null;
    }

    public void warnTagged(LogTagInfo logTagInfo, String content) {
        String[] result = LogTagParser.parseTags(logTagInfo);
        Logger.getInstance().log(result[0], result[1], result[2], content, 3);
        fileChecker.scheduleCheck();
    }

    /**
     * Level 0. As with debug, the call is dropped when an initialised config has debug mode off.
     */
    public void verbose(String tag, String msg) {
        if (config != null && !config.isDebugMode()) {
            return;
        }
        Logger.getInstance().log(null, tag, msg, 0);
        fileChecker.scheduleCheck();
    }

    public void verboseFormat(String tag, String messageFormat, Object... args) {
        if (messageFormat != null) {
            verbose(tag, formatMessage(messageFormat, args));
        }
    }

    public void verboseTagged(LogTagInfo logTagInfo, String content) {
        if (config != null && !config.isDebugMode()) {
            return;
        }
        String[] result = LogTagParser.parseTags(logTagInfo);
        Logger.getInstance().log(result[0], result[1], result[2], content, 0);

        fileChecker.scheduleCheck();
    }

    /**
     * Set by init from the config's application and read by getLogZipDir when it falls back to the
     * files directory.
     */
    private static Context appContext;
}
