package com.tencent.qqlive.modules.vb.networkservice.api;

/**
 * @name: ErrorInfo
 */
public class ErrorInfo {
    /**
     * 错误码
     */
    private int code;
    /**
     * 错误信息
     */
    private String message;
    /**
     * 错误状态抛出的异常
     */
    private Throwable throwable;

    /**
     * Leaves code at 0 and message and throwable null. There are no setters, so the values are
     * fixed once the object is built.
     */
    public ErrorInfo() {
    }

    /**
     * 获取错误码
     *
     * @return int 错误码
     */
    public int getCode() {
        return this.code;
    }

    /**
     * 获取错误描述
     *
     * @return String 错误描述信息
     */
    public String getMessage() {
        return this.message;
    }

    /**
     * 获取错误状态抛出的异常
     *
     * @return Throwable 错误状态抛出的异常
     */
    public Throwable getThrowable() {
        return this.throwable;
    }

    public ErrorInfo(int code, String message, Throwable throwable) {
        this.code = code;
        this.message = message;
        this.throwable = throwable;
    }
}
