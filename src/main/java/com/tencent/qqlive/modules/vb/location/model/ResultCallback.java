package com.tencent.qqlive.modules.vb.location.model;

/**
 * 定位观察者
 */
public interface ResultCallback {

    /**
     * 定位所得的信息回调。
     * @param code 错误码。1为未开启授权，3为非主进程，4为请求超时。
     * @param msg 错误信息。
     */
    void onResult(int code, String msg);
}
