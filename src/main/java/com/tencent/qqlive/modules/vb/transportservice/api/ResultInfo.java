/*
 * Immutable outcome of one task: a response code, whether that code counts as a network error, a
 * message and an optional throwable. Every field is set once in the constructor and only read back
 * through getters.
 */
package com.tencent.qqlive.modules.vb.transportservice.api;

/**
* 任务执行结果
*/
public class ResultInfo {

    /**
     * 响应码
     */
    private int code;
    /**
     * 是否网络错误
     */
    private boolean networkError;
    /**
     * 结果描述
     */
    private String message;

    /**
     * 异常信息
     */
    private Throwable throwable;

    /**
     * TransportTask builds this from a TaskResult and derives isNetworkError from the same code
     * through ErrorMapper, so the flag and the code always describe one result.
     */
    public ResultInfo(int code, boolean isNetworkError, String message, Throwable throwable) {
        this.code = code;
        this.networkError = isNetworkError;
        this.message = message;
        this.throwable = throwable;
    }

    /**
     * 响应码
     */
    @SuppressWarnings("unused")
    public int getCode() {
        return code;
    }

    /**
     * 结果描述
     */
    @SuppressWarnings("unused")
    public String getMessage() {
        return message;
    }

    /**
     * 异常信息
     */
    @SuppressWarnings("unused")
    public Throwable getThrowable() {
        return throwable;
    }

    /**
     * 是否网络错误
     */
    @SuppressWarnings("unused")
    public boolean isNetworkError() {
        return networkError;
    }
}
