/*
 * Frames protobuf task payloads in the classic format. mergeHeadAndBody puts a 16-byte header from
 * ClassicFrame.buildHeader in front of methodBody and head. wrapBody packs the result into a gzip
 * outer frame that carries the header's sequence number. extractBody checks and unpacks a response
 * frame, and skipHead reads a 16-byte inner header into header.
 */
package com.tencent.iwan.protocol.codec;

import com.squareup.wire.Message;
import com.tencent.iwan.network.api.RequestSnapshot;
import com.tencent.iwan.network.exception.ClientException;
import com.tencent.iwan.protocol.frame.ClassicFrame;

import java.nio.ByteBuffer;

public class LegacyCodec<R extends Message<?,?>,T extends Message<?,?>> extends BasePbTask<R,T> {

    public LegacyCodec(RequestSnapshot<R,T> requestSnapshot) {
        super(requestSnapshot);
    }

    @Override
    protected byte[] mergeHeadAndBody(byte[] methodBody, byte[] head) {
        // The methodBody length is cast to short, so only its low 16 bits reach the header; the 16
        // in the allocation is the header size, so the array length equals the total written into
        // the header.
        ByteBuffer headerBuffer = ClassicFrame.buildHeader((short) methodBody.length, head.length);
        ByteBuffer payloadBuffer = ByteBuffer.allocate(16 + methodBody.length + head.length);
        payloadBuffer.put(headerBuffer.array());
        payloadBuffer.put(methodBody);
        payloadBuffer.put(head);
        return payloadBuffer.array();
    }

    @Override
    protected byte[] wrapBody(byte[] data) {
        return ClassicFrame.encodeFrame(header.getSeqNo(), data);
    }

    @Override
    protected byte[] extractBody(byte[] data) throws ClientException {
        return ClassicFrame.decodeFrame(data);
    }

    @Override
    protected void skipHead(ByteBuffer byteBuffer) throws ClientException {
        ClassicFrame.readHeader(byteBuffer,header);
    }
}
