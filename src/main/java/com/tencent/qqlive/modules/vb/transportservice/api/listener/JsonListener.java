package com.tencent.qqlive.modules.vb.transportservice.api.listener;

import com.tencent.qqlive.modules.vb.transportservice.api.response.JsonResponse;

/**
* JSON 数据 [JSONObject] 监听器
*/
public interface JsonListener extends ResponseListener<JsonResponse> {
}
