package com.tencent.qqlive.modules.vb.transportservice.api.listener;

import com.tencent.qqlive.modules.vb.transportservice.api.response.BytesResponse;

/**
* 字节序列 [字节数组] 监听器
*/
public interface BytesListener extends ResponseListener<BytesResponse> {
}
