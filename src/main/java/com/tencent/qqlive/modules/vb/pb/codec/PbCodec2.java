/*
 * Converts a Wire request message to bytes and turns response bytes back into a message wrapped in
 * a ResponseResult.
 */
package com.tencent.qqlive.modules.vb.pb.codec;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import java.io.IOException;

class PbCodec2<R extends Message, T extends Message> {
    /**
     * Stored by encode. decode looks up the response adapter by this request's class, so encode
     * must be called first on the same instance.
     */
    private R request;

    PbCodec2() {
    }

    byte[] encode(R r) {
        this.request = r;
        return r.encode();
    }

    ResponseResult<T> decode(byte[] bArr) {
        ResponseResult<T> responseResult = new ResponseResult<>();
        // Result codes: -1001 for null or empty input, -1002 when no adapter is registered for the
        // request class, -1003 when parsing throws IOException, and 0 on success.
        if (bArr == null || bArr.length == 0) {
            responseResult.setCode(-1001);
            responseResult.setError(new RuntimeException("byte[] 转 PB Message,Response byte[] 为空"));
            return responseResult;
        }
        ProtoAdapter<? extends Message> adapter = ProtoAdapterRegistry.getAdapter(this.request.getClass());
        if (adapter == null) {
            responseResult.setCode(-1002);
            responseResult.setError(new RuntimeException("byte[] 转 PB Message,Response 解析器为空"));
            return responseResult;
        }
        try {
            responseResult.setData((T) adapter.decode(bArr));
            responseResult.setCode(0);
            return responseResult;
        } catch (IOException e) {
            e.printStackTrace();
            responseResult.setCode(-1003);
            responseResult.setError(new RuntimeException("byte[] 转 PB Message,Response 解析错误"));
            return responseResult;
        }
    }
}
