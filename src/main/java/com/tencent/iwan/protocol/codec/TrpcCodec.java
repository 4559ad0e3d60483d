/*
 * Frames protobuf task payloads for TRPC. mergeHeadAndBody wraps methodBody in a RequestProtocol,
 * appends head and records both lengths in the shared header. wrapBody then builds the 16-byte
 * TRPC frame header from those lengths, so mergeHeadAndBody must run first on the same header.
 * Responses are parsed entirely by extractBody.
 */
package com.tencent.iwan.protocol.codec;

import com.squareup.wire.Message;
import com.tencent.iwan.network.api.RequestSnapshot;
import com.tencent.iwan.protocol.frame.TrpcFrame;
import com.tencent.trpc.proto.standard.common.RequestProtocol;
import com.tencent.trpc.proto.standard.common.TrpcCallType;
import com.tencent.trpc.proto.standard.common.TrpcProtoVersion;

import okio.ByteString;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public class TrpcCodec<R extends Message<?,?>,T extends Message<?,?>> extends BasePbTask<R,T> {

    public TrpcCodec(RequestSnapshot<R,T> requestSnapshot) {
        super(requestSnapshot);
    }

    @Override
    protected byte[] mergeHeadAndBody(byte[] methodBody, byte[] head) {
        // Here head is the main body, and its length must be set before wrapBody reads it.
        header.bodyLength = head.length;
        Map<String, ByteString> transInfo = new HashMap<>();
        // methodBody is not sent as raw bytes but is carried inside the protocol message under
        // this key.
        transInfo.put("qqlive_head", ByteString.of(methodBody));
        RequestProtocol.Builder requestProtocol = new RequestProtocol.Builder();
        requestProtocol.setRequestId(header.getSeqNo());
        requestProtocol.setCallType(TrpcCallType.TRPC_UNARY_CALL.getValue());
        requestProtocol.setTransInfo(transInfo);
        requestProtocol.setVersion(TrpcProtoVersion.TRPC_PROTO_V1.getValue());
        byte[] bytes = requestProtocol.build().encode();
        // headLength is the encoded RequestProtocol size, so a 40-byte protocol and a 100-byte
        // head give a 140-byte buffer with the protocol first.
        header.headLength = bytes == null?0:bytes.length;
        final ByteBuffer payloadBuffer = ByteBuffer.allocate(header.headLength + header.bodyLength);
        payloadBuffer.put(bytes);
        payloadBuffer.put(head);
        return payloadBuffer.array();
    }

    @Override
    protected byte[] wrapBody(byte[] data) {
        return TrpcFrame.encodeFrame(header,data);
    }

    @Override
    protected byte[] extractBody(byte[] data) {
        return TrpcFrame.decodeFrame(data,header);
    }

    @Override
    protected void skipHead(ByteBuffer byteBuffer) {

    }


}
