package com.tencent.qqlive.modules.vb.threadservice.core;

/**
 * Installed through LogHolder.setLogger. AndroidThreadLogger is the default.
 */
public interface ThreadLogger {
    /**
     * Send a warning log message.
     * @param tag Used to identify the source of a log message.  It usually identifies
     *        the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     */
    public void warn(String tag, String msg);
}
