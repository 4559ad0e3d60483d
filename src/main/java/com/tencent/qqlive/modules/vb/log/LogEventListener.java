package com.tencent.qqlive.modules.vb.log;

import java.util.Map;

/**
 * 日志事件监听接口。
 * <p>
 * 日志模块中的关键节点（如日志文件创建）会通过该接口上报事件。
 * 调用方可实现此接口，将事件接入自己的监控/打点体系。
 * </p>
 */
public interface LogEventListener {
    /**
     * 日志模块事件回调。
     *
     * @param eventType 事件类型，见 {@link LogEventReporter}
     * @param extra 事件附加信息（如步骤、状态等）
     */
    void onLogEvent(String eventType, Map<String, String> extra);
}
