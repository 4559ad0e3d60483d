/*
 * Logging sink supplied by the host app, with a tag and message for info and error levels.
 */
package com.tencent.qqlive.modules.vb.platforminfo.info;

public interface PlatformInfoLog {

    void logInfo(String tag, String msg);

    void logError(String tag, String msg);
}
