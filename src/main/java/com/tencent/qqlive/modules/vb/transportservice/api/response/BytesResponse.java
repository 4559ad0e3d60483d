package com.tencent.qqlive.modules.vb.transportservice.api.response;

/**
* byte[] 类型的响应
*/
public class BytesResponse extends BaseResponse<byte[]> {

}
