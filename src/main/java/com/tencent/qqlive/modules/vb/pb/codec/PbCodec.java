/*
 * Turns a request Message into bytes under its request id, and response bytes into a
 * ResponseResult, both through a PacketCodec.
 */
package com.tencent.qqlive.modules.vb.pb.codec;

import com.squareup.wire.Message;
import com.tencent.qqlive.modules.vb.pb.api.PacketCodec;

import java.util.Map;

interface PbCodec<R extends Message, T extends Message> {
    byte[] encodeRequest(int requestId, R request, Map<String, String> busiExtAttr, PacketCodec interceptors);

    ResponseResult<T> decodeResponse(byte[] buffer, PacketCodec interceptors);
}
