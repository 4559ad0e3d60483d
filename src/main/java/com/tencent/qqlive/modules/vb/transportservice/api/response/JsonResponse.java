package com.tencent.qqlive.modules.vb.transportservice.api.response;

import org.json.JSONObject;

/**
* JSONObject 类型的响应
*/
public class JsonResponse extends BaseResponse<JSONObject> {
}
