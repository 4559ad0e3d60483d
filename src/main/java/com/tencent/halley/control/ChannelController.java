/*
 * Contract for a session listener that also supports init and a report callback.
 */
package com.tencent.halley.control;

public interface ChannelController extends SessionListener {
    void init();

    void setCallback(ExtendedReportCallback extendedReportCallback);
}
