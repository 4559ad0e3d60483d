/*
 * Receives named events, either on their own or with one attached data object.
 */
package com.tencent.qqlive.modules.vb.loginservice;

public interface LogSink {
    void onLog(String eventName);

    void onLogWithData(String eventName, Object param);
}
