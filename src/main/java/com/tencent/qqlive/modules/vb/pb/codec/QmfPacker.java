/*
 * Frames a protobuf body in a binary packet and reads it back. pack writes the packet in this
 * order: a 0x13 start byte, a length slot, then fixed fields (command 0xff01, version, ids, a
 * 32-byte region, channel, app version, 6 reserved bytes, three algorithm/extension fields) up to
 * byte 85. Then come the uncompressed length, the gzip body from byte 89, and a 0x03 end byte.
 * writeLength fills the total length in at the end. unpack checks the start byte, total length,
 * command, sub type, flags, platform id and end byte, gunzips the body and checks its size. It
 * returns a BytesResult with code 0, or a negative or offset error code.
 */
package com.tencent.qqlive.modules.vb.pb.codec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

class QmfPacker {

    /**
     * Supplies the login user id, region, channel type and app version code for the header.
     */
    private RequestHeadBuilder headBuilder;

    /**
     * Parsing "626c" as hex gives 25196. It is written as the version short at byte 9 and reported
     * as the address string "25196".
     */
    private static final short protocolVersion = (short) Integer.parseInt("626c", 16);

    private String tag = "";

    /**
     * Used both as the PbReportManager key and as the long written at byte 13.
     */
    private int reportId;

    /**
     * Returns null for null or empty input and on an IOException. Otherwise it copies the input
     * through gzip in chunks of up to 4096 bytes.
     */
    private byte[] gzipCompress(byte[] input) {
        if (isEmpty(input)) {
            return null;
        }

        ByteArrayInputStream bin = new ByteArrayInputStream(input);
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        try {
            GZIPOutputStream gzip = new GZIPOutputStream(bout);
            byte buf[] = new byte[4096];
            int byteRead = 0;
            while (0 < (byteRead = bin.read(buf))) {
                gzip.write(buf, 0, byteRead);
            }
            // finish writes the gzip trailer into bout. Without it toByteArray would return a
            // stream that cannot be fully decompressed.
            gzip.finish();
            gzip.close();
            return bout.toByteArray();
        } catch (IOException e) {
            PbLogger.logError("NXNetwork_PB_PBQmfPackage", tag + "gzip compress fail");
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns null for null or empty input, or when the data is not valid gzip. The
     * try-with-resources closes the gzip stream on both paths.
     */
    private byte[] gzipDecompress(byte[] input) {
        if (isEmpty(input)) {
            return null;
        }

        ByteArrayInputStream bin = new ByteArrayInputStream(input);
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        try (GZIPInputStream gzip = new GZIPInputStream(bin)) {
            byte buf[] = new byte[4096];
            int byteRead = 0;
            while (0 < (byteRead = gzip.read(buf))) {
                bout.write(buf, 0, byteRead);
            }
            bout.flush();
            return bout.toByteArray();
        } catch (IOException e) {
            PbLogger.logError("NXNetwork_PB_PBQmfPackage", tag + "gzip decompress fail");
            e.printStackTrace();
            return null;
        }
    }

    private int lengthOf(byte[] bytes) {
        return (bytes != null) ? bytes.length : 0;
    }

    private byte[] utf8Bytes(String value) {
        byte[] bytes = null;
        if (value != null) {
            try {
                bytes = value.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return bytes;
    }

    private boolean isNullOrEmpty(byte[] data) {
        if (data == null) {
            return true;
        }
       return data.length > 0 ? false : true;
    }

    private boolean isEmpty(byte[] data) {
        if (data == null) {
            return true;
        }
        return data.length > 0 ? false : true;
    }

    /**
     * The caller must pass a non-null array; unpack checks isNullOrEmpty first.
     */
    private boolean isLengthMismatch(byte[] data, int len) {
        return data.length != len;
    }

    /**
     * Writes the array's own length into bytes 1–4, just after the start byte. wrap shares the
     * array, so the same array comes back: a 120-byte packet gets the int 120 there.
     */
    private byte[] writeLength(byte[] data) {
        if (isEmpty(data)) {
            return null;
        }
        ByteBuffer buffer = ByteBuffer.wrap(data);
        buffer.putInt(1, data.length);
        return buffer.array();
    }

    /**
     * Always writes exactly fixedSize bytes (none if fixedSize is 0 or less). Longer data is cut
     * at fixedSize; shorter data is padded with zeros. "CN" in a 32-byte field becomes 2 bytes
     * plus 30 zeros.
     */
    private void writeFixed(OutputStream stream, byte[] data, int copyLen, int fixedSize) throws IOException {
        if (fixedSize <= 0) {
            return;
        }
        if (copyLen >= fixedSize) {
            stream.write(data, 0, fixedSize);
            return;
        }
        if (copyLen > 0) {
            stream.write(data, 0, copyLen);
        }
        int free = fixedSize - copyLen;
        for (int i = 0; i < free; i++) {
            stream.write((byte) 0);
        }
    }

    /**
     * A null value gives null bytes and length 0, so the whole field is zeros, as the reserved
     * field uses.
     */
    private void writeFixedString(OutputStream output, String value, int fixedSize) throws IOException {
        byte[] bytes = utf8Bytes(value);
        writeFixed(output, bytes, lengthOf(bytes), fixedSize);
    }

    QmfPacker(int reportId, String tag) {
        this.reportId = reportId;
        this.tag = tag;
        this.headBuilder = new RequestHeadBuilder();
    }

    /**
     * 打包
     *
     * @param body body
     * @return 打包结果
     */
    byte[] pack(byte[] body) {

        // The report host is "65281" (0xff01) and the address "25196". Both are set before packing
        // starts, so they are reported even when pack returns null.
        PbReportManager.getInstance().setReportHost(reportId, String.valueOf(0xff01));
        PbReportManager.getInstance().setReportAddress(reportId, String.valueOf(protocolVersion));
        ByteArrayOutputStream body_ = new ByteArrayOutputStream(body.length + 50);
        DataOutputStream stream = new DataOutputStream(body_);

        try {
            stream.writeByte(0x13);
            // The total is unknown until the body is compressed, so this zero is replaced by
            // writeLength at the end.
            stream.writeInt(0); // qmf总长度
            stream.writeShort(1); // 分包数量
            stream.writeShort(0xff01);
            stream.writeShort(protocolVersion);
            stream.writeShort(0); // qmf sub type
            stream.writeLong(reportId);
            stream.writeInt(getSdkVersion());
            stream.writeInt(AppConfigProxy.getPlatformId());
            stream.writeLong(headBuilder.getLoginUserId());
            writeFixedString(stream, headBuilder.getRegion(), 32);
            stream.writeByte(headBuilder.getChannelType());
            stream.writeInt(headBuilder.getAppVersionCode());
            // reserved 保留字段，6个字节
            writeFixedString(stream, null,6);
            stream.writeByte(0); // 压缩算法
            stream.writeShort(0); // 加密算法
            stream.writeShort(0); // 拓展协议
            // unpack compares this uncompressed size with the size after decompression.
            stream.writeInt(body.length);
            // An empty body compresses to null, so pack returns null for it.
            byte[] compressData = gzipCompress(body);
            if (compressData == null) {
                return null;
            }
            stream.write(compressData);
            stream.writeByte(0x03);
            stream.close();
            // The header is 89 bytes and the end marker 1, so the total is 90 plus the compressed
            // length.
            return writeLength(body_.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 解包
     *
     * @param bytes bytes
     * @return 解包结果
     */
    BytesResult unpack(byte[] bytes) {

        // Each failure returns a result with only its code set; the body is set only on success,
        // with code 0.
        BytesResult result = new BytesResult();

        ByteBuffer buffer = ByteBuffer.wrap(bytes);

        byte magic = buffer.get();
        if (magic != 0x13) {
            PbLogger.logError("NXNetwork_PB_PBQmfPackage", tag + "magic mismatch");
            result.setCode(-1004);
            return result;
        }

        // Must equal the whole array's length, which is what writeLength stores.
        int length = buffer.getInt();
        if (length != bytes.length) {
            PbLogger.logError("NXNetwork_PB_PBQmfPackage", tag + "len mismatch");
            result.setCode(toErrorCode(-850));
            return result;
        }

        short packNum = buffer.getShort();
        // The mask reads the short as unsigned. A raw getShort gives -255 for 0xff01 and would
        // never match.
        int cmdType = buffer.getShort() & 0xffff;
        if (cmdType != 0xff01) {
            PbLogger.logError("NXNetwork_PB_PBQmfPackage", tag + "cmd mismatch");
            result.setCode(toErrorCode(-851));
            return result;
        }

        short version = buffer.getShort();
        int cmdSubType = buffer.getShort() & 0xffff;
        // A nonzero sub type is the server's error, offset by toErrorCode: 3 becomes 1000003.
        if (cmdSubType != 0) {
            PbLogger.logError("NXNetwork_PB_PBQmfPackage", tag + "response err :" + cmdSubType);
            result.setCode(toErrorCode(cmdSubType));
            return result;
        }

        // The long at byte 13, where pack writes reportId; nothing here uses it.
        long uid = buffer.getLong();

        // The int at byte 21 (pack writes 531 there) is tested as flag bits.
        int serverSdkVer = buffer.getInt();
        if (isUnsupportedCompression(serverSdkVer)) {
            PbLogger.logError("NXNetwork_PB_PBQmfPackage", tag + "not support compress algorithm");
            result.setCode(toErrorCode(-867));
            return result;
        }

        int serverSvrId = buffer.getInt();
        // This mismatch code, like the magic one, is returned as it is, without toErrorCode.
        if (serverSvrId != AppConfigProxy.getPlatformId()) {
            PbLogger.logError("NXNetwork_PB_PBQmfPackage", tag + "appid not match");
            result.setCode(-1005);
            return result;
        }
        // The long at byte 29, where pack writes the login user id. The 32-byte region is then
        // skipped, reaching byte 69.
        long reportId = buffer.getLong();
        ((Buffer) buffer).position(buffer.position() + 32);
        int channelType = buffer.get();
        ((Buffer) buffer).position(buffer.position() + 10);
        int compressAlgorithm = buffer.get();
        // The short at byte 81, which pack writes as zero, is treated as the length of a field to
        // skip.
        int r3_length = buffer.getShort() & 0xffff;
        ((Buffer) buffer).position(buffer.position() + r3_length);
        int expandProtocol_length = buffer.getShort() & 0xffff;
        ((Buffer) buffer).position(buffer.position() + expandProtocol_length);
        int uncompressedLen = buffer.getInt();

        // 83 plus the skipped field's length is the offset of the extension-length short. With
        // neither field, compressed data starts at 89, where pack writes it.
        int startIndex = 83 + r3_length + expandProtocol_length + 2 + 4;
        // An absolute get, so the buffer position used for the fields above does not move.
        byte end = buffer.get(bytes.length - 1);
        if (end != 0x03) {
            PbLogger.logError("NXNetwork_PB_PBQmfPackage", tag + "etx not match");
            result.setCode(toErrorCode(-869));
            return result;
        }
        // The end byte is left out: a 100-byte packet with no extra fields holds 100 - 89 - 1 = 10
        // compressed bytes.
        int compressDataLen = bytes.length - startIndex - 1;
        if (compressDataLen <= 0) {
            PbLogger.logError("NXNetwork_PB_PBQmfPackage", tag + "compress data empty");
            result.setCode(toErrorCode(-868));
            return result;
        }
        byte[] compressData = new byte[compressDataLen];
        System.arraycopy(bytes, startIndex, compressData, 0, compressDataLen);
        byte[] body = gzipDecompress(compressData);
        if (isNullOrEmpty(body)) {
            PbLogger.logError("NXNetwork_PB_PBQmfPackage", tag + "unpackage qmf data is nul");
            result.setCode(toErrorCode(-861));
            return result;
        }
        // body is known to be non-null here because the check just above returns on null.
        if (isLengthMismatch(body, uncompressedLen)) {
            PbLogger.logError("NXNetwork_PB_PBQmfPackage", tag + "uncompress fail");
            result.setCode(toErrorCode(-871));
            return result;
        }
        result.setCode(0);
        result.setBytes(body);
        return result;
    }

    private int getSdkVersion() {
        return 531;
    }

    /**
     * True only when bit 0x02 is set and bit 0x10 (0x04 << 2) is clear. For 531 (0x213) both bits
     * are set, so it returns false and unpacking goes on.
     */
    private boolean isUnsupportedCompression(int flags) {
        boolean useCrypto = (flags & 0x02) > 0;
        if (!useCrypto) {
            return false;
        }
        boolean useECDH = (flags & (0x04 << 2)) > 0;
        return !useECDH;
    }

    /**
     * Moves the code away from zero by 1000000: -850 becomes -1000850 and 7 becomes 1000007; 0
     * falls into the negative branch and gives -1000000.
     */
    private int toErrorCode(int qmfCode) {
        return qmfCode > 0 ? qmfCode + 1000000 : qmfCode - 1000000;
    }

}
