/*
 * Receives a SessionReason whenever a session change is reported to it.
 */
package com.tencent.qqlive.module.videoreport;

/**
 * Session回调监听
 */
public interface SessionListener {
    void onSessionChanged(SessionReason eSessionReason);
}
