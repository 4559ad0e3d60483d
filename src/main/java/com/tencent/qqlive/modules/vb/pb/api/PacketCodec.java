package com.tencent.qqlive.modules.vb.pb.api;

import com.squareup.wire.Message;

/**
 * Methods come in inverse pairs: pack/unpack, encrypt/decrypt and encode/decode. logTag and entity
 * travel with the bytes.
 */
public interface PacketCodec {

    /**
     * 打包编码并压缩
     * @param data PB请求序列化数据
     * @param logTag 日志Tag
     * @param entity 实体
     */
    byte[] pack(byte[] data, int logTag, Message entity);

    /**
     * 解压解码并打包
     * @param data PB响应反序列化前数据
     * @param logTag 日志Tag
     * @param entity 实体
     */
    byte[] unpack(byte[] data, int logTag, Message entity);

    byte[] encrypt(byte[] data, int logTag, Message entity);

    byte[] decrypt(byte[] data, int logTag, Message entity);

    byte[] encode(byte[] data, int logTag, Message entity);

    byte[] decode(byte[] data, int logTag, Message entity);
}
