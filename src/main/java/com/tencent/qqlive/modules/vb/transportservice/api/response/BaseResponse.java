/*
 * Response holder pairing a decoded body of type D with the TaskMetrics of its request; the
 * subclasses fix D to byte[], String or JSONObject. Setters return this, so body and metrics can
 * be set in one chain.
 */
package com.tencent.qqlive.modules.vb.transportservice.api.response;

import com.tencent.qqlive.modules.vb.transportservice.api.TaskMetrics;

/**
 * 响应体封装类
 */
public class BaseResponse<D> {

    /**
     * 请求指标
     */
    private TaskMetrics metrics;
    /**
     * body 数据
     */
    private D body;

    public D getBody() {
        return body;
    }

    /**
     * Returns null until setMetrics has been called.
     */
    public TaskMetrics getMetrics() {
        return metrics;
    }

    public BaseResponse<D> setBody(D body) {
        this.body = body;
        return this;
    }

    public BaseResponse<D> setMetrics(TaskMetrics metrics) {
        this.metrics = metrics;
        return this;
    }

    public BaseResponse<D> setDuration(long duration) {
        return this;
    }
}
