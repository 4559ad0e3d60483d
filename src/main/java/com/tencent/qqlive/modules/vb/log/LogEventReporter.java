/*
 * Forwards log module events to a single static listener. reportFileCreate wraps a state into a
 * map with a fixed step and sends it as event type vb_log_event. When no listener is set, events
 * are dropped.
 */
package com.tencent.qqlive.modules.vb.log;

import java.util.HashMap;
import java.util.Map;

/**
 * 内部日志事件上报助手。
 * <p>
 * 由模块内部调用，负责将事件转发给外部注册的 LogEventListener。
 * </p>
 */
class LogEventReporter {
    private static LogEventListener listener;

    /**
     * 注册事件监听器（由调用方在初始化时设置）。
     */
    public static void setListener(LogEventListener listener) {
        LogEventReporter.listener = listener;
    }

    /**
     * 内部上报通用事件。
     */
    public static void reportEvent(String eventType, Map<String, String> extra) {
        // The listener is read once into a local, so the null check and the call use the same
        // listener even if setListener runs in between.
        LogEventListener l = listener;
        if (l != null) {
            l.onLogEvent(eventType, extra);
        }
    }

    /**
     * 日志文件创建上报，会填充统一的 step/state。
     *
     * @param state 日志文件创建状态，如 exist、no_exist、exist_modified、xlog_err
     */
    public static void reportFileCreate(String state) {
        Map<String, String> args = new HashMap<>();
        args.put("step", "vb_log_file_create");
        args.put("state", state);
        reportEvent("vb_log_event", args);
    }
}
