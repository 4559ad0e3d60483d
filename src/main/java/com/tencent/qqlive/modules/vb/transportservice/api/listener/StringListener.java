package com.tencent.qqlive.modules.vb.transportservice.api.listener;

import com.tencent.qqlive.modules.vb.transportservice.api.response.StringResponse;

/**
* 字符串 监听器
*/
public interface StringListener extends ResponseListener<StringResponse> {
}
