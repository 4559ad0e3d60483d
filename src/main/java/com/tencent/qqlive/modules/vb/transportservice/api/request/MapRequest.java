package com.tencent.qqlive.modules.vb.transportservice.api.request;

import java.util.Map;

/**
* 请求字段以 Map 形式传递的请求类
*/
public class MapRequest extends BaseRequest<Map<String, String>> {
}
