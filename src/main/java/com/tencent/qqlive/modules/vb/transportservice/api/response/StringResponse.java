package com.tencent.qqlive.modules.vb.transportservice.api.response;

/**
* String 类型的响应
*/
public class StringResponse extends BaseResponse<String> {

}
