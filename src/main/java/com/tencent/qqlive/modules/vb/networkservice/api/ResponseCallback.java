package com.tencent.qqlive.modules.vb.networkservice.api;

/**
 * @name: ResponseCallback
 * @description: Response回调接口
 */
public interface ResponseCallback {
    /**
     * 请求状态通知回调
     *
     * @param errInfo  请求错误信息
     * @param response 返回的请求结果
     */
    void onResponse(ErrorInfo errInfo, ResponseData response);
}
