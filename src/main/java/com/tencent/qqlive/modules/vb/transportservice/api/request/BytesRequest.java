package com.tencent.qqlive.modules.vb.transportservice.api.request;

/**
* 请求体内容为 byte[] 的请求类
*/
public class BytesRequest extends BaseRequest<byte[]> {
}
