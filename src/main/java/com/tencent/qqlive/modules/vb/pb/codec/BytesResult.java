package com.tencent.qqlive.modules.vb.pb.codec;

/**
 * 结果类，包括数据、code；用于数据传递
 *
 */
class BytesResult {
    /**
     * 数据
     */
    private byte[] bytes;

    /**
     * 错误码
     */
    private int code;

    /**
     * 返回数据
     */
    byte[] getBytes() {
        // Null when the body was absent or failed a length check. Check getCode first, where 0
        // means success.
        return bytes;
    }

    /**
     * 返回错误码
     * @return code
     */
    int getCode() {
        return code;
    }

    /**
     * 设置数据
     * @param bytes 数据
     */
    void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    /**
     * 设置错误码
     * @param code 错误码
     */
    void setCode(int code) {
        this.code = code;
    }
}
