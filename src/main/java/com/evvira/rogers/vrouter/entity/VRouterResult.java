/*
 * Immutable router outcome built through static factories: success gives resultCode 0, fail and
 * build give 1, cancel gives 2, and create takes any code.
 */
package com.evvira.rogers.vrouter.entity;

public class VRouterResult {

    public final Object extra;
    public final Object data;
    public final String msg;
    public final int msgCode;
    public final int resultCode;

    private VRouterResult(int resultCode, int msgCode, String msg, Object data, Object extra) {
        this.resultCode = resultCode;
        this.msgCode = msgCode;
        this.msg = msg;
        this.data = data;
        this.extra = extra;
    }

    public static VRouterResult fail(int msgCode, String msg) {
        // Both extra and data are null.
        return failWithData(null, msgCode, msg);
    }

    public static VRouterResult failWithData(Object extra, int msgCode, String msg) {
        // The object goes into extra, not data, which stays null.
        return build(extra, msgCode, msg, null);
    }

    public static VRouterResult build(Object extra, int msgCode, String msg, Object data) {
        // Always resultCode 1, a failure, even when data is given.
        return new VRouterResult(1, msgCode, msg, data, extra);
    }

    public static VRouterResult create(int resultCode, int msgCode, String msg, Object data, Object extra) {
        return new VRouterResult(resultCode, msgCode, msg, data, extra);
    }

    public static VRouterResult success(Object extra) {
        return successWithData(extra, null);
    }

    public static VRouterResult successWithData(Object extra, Object data) {
        // msgCode 0 and msg "success" are fixed.
        return new VRouterResult(0, 0, "success", data, extra);
    }

    public static VRouterResult cancel() {
        return cancelWithData(null);
    }

    public static VRouterResult cancelWithData(Object data) {
        // msg and extra are null here, msgCode 0.
        return new VRouterResult(2, 0, null, data, null);
    }

    @Override
    public String toString() {
        // data and extra are left out of the string.
        return "VRouterResult{" +
                "resultCode=" + resultCode +
                ", msgCode=" + msgCode +
                ", msg='" + msg + '\'' +
                '}';
    }
}
