package com.tencent.qqlive.modules.vb.transportservice.api.request;

import org.json.JSONObject;

/**
* 请求体内容为 JSONObject 的请求类，默认使用 HTTP Post 请求
*/
public class JsonRequest extends BaseRequest<JSONObject> {

}
