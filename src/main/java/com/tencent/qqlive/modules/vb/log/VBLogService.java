/*
 * Maps the short IVBLogService names onto the VBLog singleton. d, i, w, e and v go to debug, info,
 * warn, error and verbose. The f-suffixed names and iff go to the format variants, and the
 * LogTagInfo overloads go to the tagged variants. Building an instance triggers the one-time
 * module setup; after that every call delegates, with no state beyond the VBLog reference.
 */
package com.tencent.qqlive.modules.vb.log;

/**
 * 日志服务实现类。
 */
public class VBLogService implements IVBLogService {

    /**
     * This prefix is passed to initialisation by every instance.
     */
    private static final String DEFAULT_FILE_PREFIX = "QQLiveLog";

    private VBLog mVBLog;

    /**
     * Only the first construction initialises the module. Later instances ignore their isDebug and
     * share the same VBLog and config.
     */
    VBLogService(String cacheDir, boolean isDebug) {
        VBLogInitializer.init(cacheDir, DEFAULT_FILE_PREFIX, isDebug);
        mVBLog = VBLog.getInstance();
    }

    @Override
    public void clear() {
        // Also deletes the log zips (log*.zip) in the zip directory, not only the log folder.
        mVBLog.clearLogs();
    }

    @Override
    public void d(String tag, String msg) {
        // Like v, this is dropped when the initialised config has debug mode off.
        mVBLog.debug(tag, msg);
    }

    @Override
    public void df(String tag, String format, Object... args) {
        mVBLog.debugFormat(tag, format, args);
    }

    @Override
    public void e(String tag, String msg) {
        mVBLog.error(tag, msg);
    }

    @Override
    public void ef(String tag, String format, Object... args) {
        mVBLog.errorFormat(tag, format, args);
    }

    @Override
    public String getLogFolderPath() {
        return mVBLog.getLogFolder();
    }

    @Override
    public void i(String tag, String msg) {
        mVBLog.info(tag, msg);
    }

    @Override
    public void iff(String tag, String format, Object... args) {
        mVBLog.infoFormat(tag, format, args);
    }

    @Override
    public void quit() {
        mVBLog.quit();
    }

    @Override
    public boolean syncFlush(long timeout) {
        return mVBLog.syncFlush(timeout);
    }

    /**
     * Returns null when packaging fails.
     */
    @Override
    public String syncGetLogZipFilePath() {
        return mVBLog.syncGetLogZipFilePath();
    }

    @Override
    public void v(String tag, String msg) {
        mVBLog.verbose(tag, msg);
    }

    @Override
    public void vf(String tag, String format, Object... args) {
        mVBLog.verboseFormat(tag, format, args);
    }

    @Override
    public void w(String tag, String msg) {
        mVBLog.warn(tag, msg);
    }

    @Override
    public void wf(String tag, String format, Object... args) {
        mVBLog.warnFormat(tag, format, args);
    }

    @Override
    public void d(LogTagInfo logTagInfo, String content) {
        mVBLog.debugTagged(logTagInfo, content);
    }

    /**
     * Logs only the throwable's stack trace, at error level.
     */
    @Override
    public void e(String tag, Throwable e) {
        mVBLog.errorThrowable(tag, e);
    }

    @Override
    public void i(LogTagInfo logTagInfo, String content) {
        mVBLog.infoTagged(logTagInfo, content);
    }

    @Override
    public void v(LogTagInfo logTagInfo, String content) {
        mVBLog.verboseTagged(logTagInfo, content);
    }

    @Override
    public void w(LogTagInfo logTagInfo, String content) {
        mVBLog.warnTagged(logTagInfo, content);
    }

    /**
     * The message comes first and the stack trace follows on a new line; either part may be empty.
     */
    @Override
    public void e(String tag, String msg, Throwable e) {
        mVBLog.errorWithCause(tag, msg, e);
    }

    @Override
    public void e(LogTagInfo logTagInfo, String msg) {
        mVBLog.errorTagged(logTagInfo, msg);
    }
}
