/*
 * Generic response wrapper holding a status code, a payload and a version. The code starts at 200
 * and the version at -1, and success() is true only while the code equals 200.
 */
package com.tencent.iwan.bean;

public final class BaseResponse<T> {
    private int code = 200;
    private T data;
    private int version = -1;

    public final int getCode() {
        return code;
    }

    public final T getData() {
        return data;
    }

    public final int getVersion() {
        return version;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setData(T t) {
        data = t;
    }

    public final void setVersion(int i) {
        version = i;
    }

    public final boolean success() {
        return this.code == 200;
    }
}
