/*
 * Exception that carries a numeric error code; describe() joins that code with the full stack
 * trace text from Android's Log utility.
 */
package com.tencent.iwan.network.api;

import android.util.Log;

public class ApiException extends Exception {

    protected int errorCode;

    public ApiException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public String describe() {
        return "errorCode=" + this.errorCode + ", cause=" + Log.getStackTraceString(this);
    }
}
