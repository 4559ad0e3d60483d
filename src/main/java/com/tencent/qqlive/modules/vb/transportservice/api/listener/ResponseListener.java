package com.tencent.qqlive.modules.vb.transportservice.api.listener;

import com.tencent.qqlive.modules.vb.transportservice.api.ResultInfo;
import com.tencent.qqlive.modules.vb.transportservice.api.response.BaseResponse;

/**
* 网络请求结果监听器
 * 泛型，有三种类型可选，BytesResponse（返回字节数组），StringResponse（返回字符串），JsonResponse（返回 JSONObject 对象）
*/
public interface ResponseListener<R extends BaseResponse> {

    /**
     * 请求结果回调方法
     * @param info 执行结果信息
     * @param response 请求响应体对象
     */
    void onResponse(ResultInfo info, R response);
}
