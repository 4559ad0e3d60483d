/*
 * Carries a decoded Wire message, an int result code and an optional Throwable from response
 * handling. All three are plain mutable fields with no checks, and the code is 0 until it is set.
 */
package com.tencent.qqlive.modules.vb.pb.codec;

import com.squareup.wire.Message;

/**
 * 结果类，包括数据、code
 *
 */
class ResponseResult<T extends Message> {
    /**
     * 数据
     */
    private T data;
    /**
     * 错误码
     */
    private int code;

    /**
     * Failure cause, if any; it is null unless setError is called.
     */
    private Throwable error;

    /**
     * @return 数据
     */
    T getData() {
        return data;
    }

    /**
     * @return 错误码
     */
    int getCode() {
        return code;
    }

    public Throwable getError() {
        return error;
    }

    /**
     *
     * @param data 数据
     */
    void setData(T data) {
        this.data = data;
    }

    /**
     *
     * @param code 错误码
     */
    void setCode(int code) {
        this.code = code;
    }

    public void setError(Throwable error) {
        this.error = error;
    }
}
