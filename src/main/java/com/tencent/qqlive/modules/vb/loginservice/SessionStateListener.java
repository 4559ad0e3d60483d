/*
 * Callback for a session opening, closing or failing, tagged with session id and command.
 */
package com.tencent.qqlive.modules.vb.loginservice;

public interface SessionStateListener {
    void onSessionOpened(long session, int cmd);
    void onSessionClosed(long session, int cmd);
    void onSessionError(long session, int cmd, int errorCode, String message);
}
