/*
 * Builds and parses TRPC frames: a 16-byte big-endian header whose magic, frame type and state
 * come from the TRPC enums, followed by head and body. encodeFrame takes the lengths from
 * FrameHeader; decodeFrame fills FrameHeader from a response and returns the bytes after the
 * header.
 */
package com.tencent.iwan.protocol.frame;

import androidx.annotation.NonNull;

import com.tencent.iwan.protocol.core.FrameHeader;
import com.tencent.trpc.proto.standard.common.TrpcDataFrameState;
import com.tencent.trpc.proto.standard.common.TrpcDataFrameType;
import com.tencent.trpc.proto.standard.common.TrpcMagic;

import java.nio.ByteBuffer;

public class TrpcFrame {

	private static final String logTag = TrpcFrame.class.getSimpleName() + "_debug";

	private static byte[] buildHeader(short headLen, int bodyLen) {
		ByteBuffer header = ByteBuffer.allocate(16);
		header.putShort((short) TrpcMagic.TRPC_MAGIC_VALUE.getValue());
		byte version_map = (byte) TrpcDataFrameType.TRPC_UNARY_FRAME.getValue();
		header.put(version_map);
		byte endian = (byte) TrpcDataFrameState.TRPC_NO_STATE.getValue();
		header.put(endian);
		header.putInt(16 + headLen + bodyLen);
		header.putShort(headLen);
		header.putShort((short) 0);
		int uni_seq = 0;
		header.putInt(uni_seq);
		return header.array();
	}

	public static byte[] encodeFrame(@NonNull FrameHeader frameHeader, @NonNull byte[] data) {
		// Null or empty data is returned unchanged, with no header added.
		if (data != null && data.length > 0) {
			ByteBuffer payloadBuffer = ByteBuffer.allocate(16 + data.length);
			// The header total is 16 + headLength + bodyLength, which matches the buffer only when
			// data holds exactly those two parts, as TrpcCodec produces.
			ByteBuffer headerBuffer = ByteBuffer.wrap(buildHeader((short) frameHeader.headLength, frameHeader.bodyLength));
			payloadBuffer.put(headerBuffer.array());
			payloadBuffer.put(data);
			return payloadBuffer.array();
		} else {
			return data;
		}
	}

	public static byte[] decodeFrame(@NonNull byte[] dataByte,@NonNull FrameHeader header) {
		if (dataByte == null) return null;
		ByteBuffer buffer = ByteBuffer.wrap(dataByte);
		// Mismatches go to header.reportError and parsing carries on; only a bad length returns
		// null.
		if (TrpcMagic.TRPC_MAGIC_VALUE.getValue() != buffer.getShort()) {
			header.reportError(-1);
		}
		if (TrpcDataFrameType.TRPC_UNARY_FRAME.getValue() != buffer.get()) {
			header.reportError(-2);
		}
		if (TrpcDataFrameState.TRPC_NO_STATE.getValue() != buffer.get()) {
			header.reportError(-3);
		}
		header.setTotalLength(buffer.getInt());
		header.setExtraLength(buffer.getShort());
		int bodyLen = header.getTotalLength() - 16 - header.getExtraLength();
		header.setResultCode(bodyLen);
		buffer.getShort();
		int messageType = buffer.getInt();
		// This equals total length minus 16; for example, total 100 with head 20 gives body 64 and
		// 84 returned bytes, while a negative size or one larger than what is left yields null.
		int bodySize = header.getExtraLength() + header.getResultCode();
		if (bodySize < 0 || bodySize > buffer.remaining()) {
			header.reportError(-4);
			return null;
		}
		byte[] body = new byte[bodySize];
		buffer.get(body, 0, body.length);
		return body;
	}
}
