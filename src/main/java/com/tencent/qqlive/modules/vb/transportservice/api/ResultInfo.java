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
     * 是否成功
     */
    private boolean success;
    /**
     * 结果描述
     */
    private String message;

    /**
     * 异常信息
     */
    private Throwable throwable;

    /**
     * Fields are set only here and never change afterwards. message and throwable are stored as
     * given, so either may be null.
     */
    public ResultInfo(int code, boolean isSuccess, String message, Throwable throwable) {
        this.code = code;
        this.success = isSuccess;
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
     * 是否成功
     */
    @SuppressWarnings("unused")
    public boolean isSuccess() {
        return success;
    }
}
