package com.tencent.qqlive.modules.vb.transportservice.api;

/**
* 支持 Get/Post 两种请求方式
*/
public enum HttpMethod {
    /**
     * Only POST gets a request body; any other value leaves the OkHttp builder at a plain GET.
     */
    POST,
    GET
}
