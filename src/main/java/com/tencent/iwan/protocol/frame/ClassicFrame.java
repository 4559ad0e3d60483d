/*
 * Reads and writes the classic binary frame used by LegacyCodec. encodeFrame writes fixed
 * big-endian fields, values from BasePbTask.sPbApi, the uncompressed length, a gzip body and a
 * trailing 0x03, then patches in the total length. decodeFrame checks that layout on responses and
 * returns the body, inflated when flagged. buildHeader and readHeader handle a separate 16-byte
 * inner header, and loadAdapter finds a Wire ProtoAdapter by class name.
 */
package com.tencent.iwan.protocol.frame;

import androidx.annotation.NonNull;

import com.squareup.wire.ProtoAdapter;
import com.tencent.iwan.network.NetworkSettings;
import com.tencent.iwan.network.exception.ClientException;
import com.tencent.iwan.protocol.core.FrameHeader;
import com.tencent.iwan.protocol.codec.BasePbTask;
import com.tencent.qqlive.utils.GzipUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class ClassicFrame {
	private static final String logTag = ClassicFrame.class.getSimpleName() + "_debug";

	/**
	 * Reads the public static ADAPTER field of the named class, initialising the class through the
	 * given loader or the default one; returns null on a null name or on any of the caught lookup
	 * failures.
	 */
	public static ProtoAdapter loadAdapter(String dataName, ClassLoader classLoader) {
		if (dataName == null) return null;
		try {
			Class clazz;
			if (classLoader == null) {
				clazz = Class.forName(dataName);
			} else {
				clazz = Class.forName(dataName, true, classLoader);
			}
			Field adapterField = clazz.getField("ADAPTER");
			return (ProtoAdapter) adapterField.get(clazz);
		} catch (ClassNotFoundException e) {
			NetworkSettings.getConverter().log(logTag, "getDataAdapter err", e);
		} catch (IllegalAccessException e) {
			NetworkSettings.getConverter().log(logTag, "getDataAdapter err", e);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * ByteBuffer writes big-endian, so the 16 bytes are magic, two zero bytes, total length,
	 * headLen, a zero short and a zero int; readHeader reads this same layout.
	 */
	public static ByteBuffer buildHeader(short headLen, int bodyLen) {
		ByteBuffer header = ByteBuffer.allocate(16);
		header.putShort((short) Integer.parseInt("930", 16));
		byte version_map = 0;
		header.put(version_map);
		byte endian = 0;
		header.put(endian);
		// The total includes the header itself; for example, headLen 10 and bodyLen 30 give 56.
		header.putInt(16 + headLen + bodyLen);
		header.putShort(headLen);
		header.putShort((short) 0);
		int uni_seq = 0;
		header.putInt(uni_seq);
		return header;
	}

	public static byte[] encodeFrame(@NonNull int seqNo, @NonNull byte[] data) {
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(50 + data.length);
		DataOutputStream stream = new DataOutputStream(byteArrayOutputStream);
		try {
			stream.writeByte(0x13);

			stream.writeInt(0);

			stream.writeShort((short) 1);
			stream.writeShort((short) 0xFF01);

			stream.writeShort((short) 0x6382);
			stream.writeShort((short) 0);

			stream.writeLong(seqNo);

			// 531 is 0x213, which sets both bit 0x2 and bit 0x10, the pair that decodeFrame needs
			// before it accepts a gzip body.
			stream.writeInt(531);

			stream.writeInt(BasePbTask.sPbApi.getAppId());

			stream.writeLong(BasePbTask.sPbApi.getRequestId());
			// Longer names are cut to 32 bytes and shorter ones are zero-filled, which keeps the
			// layout fixed for decodeFrame's 32-byte skip.
			writePadded(stream, BasePbTask.sPbApi.getServiceName(), 32);

			stream.writeByte(BasePbTask.sPbApi.getVersion());
			stream.writeInt(BasePbTask.sPbApi.getRetryCount());
			writePadded(stream, null, 6);
			stream.writeByte(0x0);
			stream.writeShort(0);
			stream.writeShort(0);

			stream.writeInt(data.length); // body size 没压缩前的长度
			byte[] compressed = GzipUtils.compress(data);
			if (compressed == null) {
				return null;
			}
			stream.write(compressed);
			stream.writeByte(0x03);

			stream.close();
			byte[] temp = byteArrayOutputStream.toByteArray();
			ByteBuffer buffer = ByteBuffer.wrap(temp);
			// The total is known only after writing, so it overwrites the zero int at offset 1;
			// for example, a 20-byte gzip body gives 89 + 20 + 1 = 110.
			buffer.putInt(1, temp.length);
			temp = buffer.array();
			return temp;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Consumes exactly 16 bytes and leaves the buffer just past the header; the first short must
	 * equal the magic that buildHeader writes (0x930, which is 2352).
	 */
	public static void readHeader(@NonNull ByteBuffer buffer,FrameHeader frameHeader) throws ClientException {
		if (!("2352".equals(Short.toString(buffer.getShort())))) {
			throw new ClientException(-852, "frame magic number mismatch");
		}
		byte version_map = buffer.get();
		byte endian = buffer.get();
		int totalLength = buffer.getInt();
		frameHeader.setTotalLength(totalLength);
		int headLen = buffer.getShort();
		frameHeader.setExtraLength(headLen);
		int bodyLen = frameHeader.getTotalLength() - 16 - headLen;
		frameHeader.setResultCode(bodyLen);
		int packetType = buffer.getShort();
		int messageType = buffer.getInt();
	}

	/**
	 * Checks the magic byte, total length against the array length, command 0xFF01, a zero return
	 * code (a non-zero one becomes the exception code), the compression flags and the app id, then
	 * skips the variable parts to find where the body starts.
	 */
	public static byte[] decodeFrame(byte[] in) throws ClientException {
		ByteBuffer buffer = ByteBuffer.wrap(in);
		byte magic = buffer.get();
		if (magic != 0x13) {
			throw new ClientException(-852, "magic number mismatch");
		}
		int allLength = buffer.getInt();
		if (allLength!=in.length) {
			throw new ClientException(-850, "rawRspData length is no sense");
		}
		short version = buffer.getShort();
		int cmd = buffer.getShort()& 0xFFFF;
		if (cmd != 0xFF01) {
			throw new ClientException(-851, "cmd is no sense");
		}
		int uni_seq = buffer.getShort();
		int retcode = buffer.getShort() & 0xFFFF;
		if (retcode != 0) {
			throw new ClientException(retcode, "byte system package error");
		}
		long cusTrace = buffer.getLong();
		int flag = buffer.getInt();
		boolean isCompress = false;
		if ( (flag & 0x2) > 0) {
			isCompress = true;
			if ((flag & 0x10) <= 0) {
				 throw new ClientException(-867, "unsupport zip algorithm");
			}
		}
		int appid = buffer.getInt();
		if (appid!=BasePbTask.sPbApi.getAppId()) {
			throw new ClientException(-852, "appid mismatch");
		}
		long qimei = buffer.getLong();
		int serviceLength = 32;
		buffer.position(buffer.position()+serviceLength);

		int retry = buffer.get()&0xFF;
		int reserve = 10;
		// These 10 bytes are offsets 70 to 79, which encodeFrame fills with the retry count int
		// and six zero bytes.
		buffer.position(buffer.position()+reserve);

		int customVersion = buffer.get()&0xFF;
		int paddingSize = buffer.getShort()&0xFFFF;
		buffer.position(buffer.position()+paddingSize);
		int customDataSize = buffer.getShort()&0xFFFF;
		buffer.position(buffer.position()+customDataSize);
		int bodySize = buffer.getInt();

		// 83 fixed bytes up to the padding size field, then the padding, the custom data block with its size field and the body size
		int headerLength = 83 + paddingSize + (customDataSize + 2) + 4;
		byte[] payload;
		if (in[in.length - 1] != 0x03) {
			throw new ClientException(-869, "packet error because last byte is wrong");
		} else {
			// The trailing 0x03 is excluded; for example, 110 - 89 - 1 = 20 body bytes when
			// padding and custom data are empty.
			int len = in.length - headerLength -1;
			if (len <= 0) {
				throw new ClientException(-868, "out packet data is wrong");
			}
			payload = new byte[len];
			System.arraycopy(in, headerLength, payload, 0, payload.length);
			if (isCompress) {
				payload = GzipUtils.decompress(payload);
				// The inflated size must equal the uncompressed length that the sender wrote
				// before the body.
				if (payload == null || payload.length != bodySize) {
					throw new ClientException(-871, "unzip failed");
				}
			}
		}
		return payload;
	}

	/**
	 * Writes exactly maxSize bytes: UTF-8 content cut at maxSize or padded with zeros, and null
	 * content gives all zeros. A cut may fall inside a multi-byte character.
	 */
	private static void writePadded(OutputStream stream, String content, int maxSize) throws IOException {
		if (maxSize <= 0) {
			return;
		}
		byte[] contentBytes = null;
		int len = 0;
		if (content != null) {
			contentBytes = content.getBytes(StandardCharsets.UTF_8);
			len = contentBytes.length;
		}
		if (len >= maxSize) {
			stream.write(contentBytes, 0, maxSize);
		} else {
			if (len > 0) {
				stream.write(contentBytes, 0, len);
			}
			for (int i = len; i < maxSize; ++i) {
				stream.write(0);
			}
		}
	}
}
