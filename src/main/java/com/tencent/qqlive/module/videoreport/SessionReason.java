/*
 * Reasons a session changed, as passed to SessionListener. The constructor ignores its int, so the
 * values 0–3 are not stored.
 */
package com.tencent.qqlive.module.videoreport;

/**
 * 在session变更回调,对应{@link SessionListener#onSessionChanged(SessionReason)}
 */
public enum SessionReason {

    /**
     * 应用启动
     */
    APP_START_UP(0),
    /**
     * 从外部调起
     */
    CALL_UP_FROM_OUTER(1),
    /**
     * 重新回到前台且超时
     */
    REENTER_FOREGROUND_AND_TIMEOUT(2),
    /**
     * 重新进入前台时的附加session
     */
    ADDITIONAL_SESSION_REENTER_FOREGROUND(3);

    SessionReason(int value) {
    }
}
