/*
 * Wraps protobuf payloads in a fixed 16-byte header and strips that header from incoming packets.
 * encodePacket writes the total length (payload plus 16) and the packet type into the header.
 * decodePacket checks the leading marker, stores headerLength and bodyLength in fields, and
 * returns every byte after the first 16. Both fields are overwritten on each decode, so read them
 * right after the call that set them.
 */
package com.tencent.qqlive.modules.vb.pb.codec;

import java.nio.ByteBuffer;

/**
 * 网络包封包/解包
 *
 */
class PacketFramer {
    /**
     * 包头大小
     */
    private int headerLength;

    /**
     * 包体大小
     */
    private int bodyLength;

    /**
     * The layout is big-endian, which is the ByteBuffer default: a 2-byte marker, two zero bytes,
     * a 4-byte total length, a 2-byte type, a 2-byte zero and a 4-byte zero, 16 bytes in all. The
     * marker is hex 930, which is 2352, the value decodePacket expects.
     */
    private byte[] buildHeader(short type, int length) {
        ByteBuffer buffer = ByteBuffer.allocate(16);
        buffer.putShort((short)Integer.parseInt("930",16));
        buffer.put((byte)0);
        buffer.put((byte)0);
        buffer.putInt(length);
        buffer.putShort(type);
        buffer.putShort((short) 0);
        buffer.putInt((int) 0);
        return buffer.array();
    }

    private byte[] concatBuffers(byte[] header, byte[] body, int length){
        ByteBuffer buffer = ByteBuffer.allocate(length);
        buffer.put(header);
        buffer.put(body);
        return buffer.array();
    }

    /**
     * Example: a 100-byte payload gives a total length of 116.
     */
    private int computeTotalLength(int length){
        return length + 16;
    }

    /**
     * 获取包体大小
     * @return 包体大小
     */
    int getBodyLength() {
        return bodyLength;
    }

    /**
     * 获取包头大小
     * @return 包头大小
     */
    int getHeaderLength() {
        return headerLength;
    }

    /**
     * 封包
     *
     * @param type 包类型
     * @param protobufData protobuf数据
     * @return 封包结果
     */
    byte[] encodePacket(short type, byte[] protobufData) {
        int totalLength = computeTotalLength(protobufData.length);
        byte[] header = buildHeader(type, totalLength);
        return concatBuffers(header, protobufData, totalLength);
    }

    /**
     * 解包
     *
     * @param data 待解包的数据
     * @return 解包结果
     */
    BytesResult decodePacket(byte[] data) {
        BytesResult result = new BytesResult();
        ByteBuffer buffer = ByteBuffer.wrap(data);
        // The first two bytes are read as a big-endian short and compared as decimal text; any
        // other value gives code -852 and no bytes.
        String packetHead = Short.toString(buffer.getShort());
        if(!"2352".equals(packetHead)){
            result.setCode(-852);
            return result;
        }
        byte version = buffer.get();
        byte reserver = buffer.get();
        int packetLength = buffer.getInt();
        // The short at offset 8 is stored as headerLength. For example, a total length of 116 and
        // a headerLength of 20 give bodyLength = 116 - 16 - 20 = 80.
        headerLength = buffer.getShort();
        bodyLength = packetLength - 16 - headerLength;

        short serviceType = buffer.getShort();
        int seq = buffer.getInt();
        // All bytes after offset 16 are copied whatever the length fields say, and 16 bytes have
        // been read by this point, so remaining() equals the array size. An input shorter than 16
        // bytes throws a buffer exception.
        byte[] protobufData = new byte[buffer.array().length - 16];
        buffer.get(protobufData, 0, buffer.remaining());

        result.setCode(0);
        result.setBytes(protobufData);
        return result;
    }
}
