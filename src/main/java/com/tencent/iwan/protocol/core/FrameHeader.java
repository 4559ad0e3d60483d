/*
 * Carries per-request framing state: the sequence number fixed at build time, the head and body
 * lengths that TrpcCodec fills before framing, and the total length, extra length and result code
 * that the frame readers set while parsing a response. Instances come only from
 * FrameHeaderBuilder, since the constructor is private.
 */
package com.tencent.iwan.protocol.core;

public class FrameHeader {

    private int seqNo;
    private int totalLength;        // 总包长度
    private int extraLength;        // 扩展包长度
    /**
     * Both frame readers store the computed body length here, which is total length minus 16 minus
     * extra length.
     */
    private int resultCode;

    /**
     * Public and mutable: TrpcCodec writes these and TrpcFrame.encodeFrame reads them into the
     * frame header.
     */
    public int headLength;           // 头部长度
    public int bodyLength;           // 主包长度

    public int getResultCode() {
        return resultCode;
    }

    public int getExtraLength() {
        return extraLength;
    }

    public int getSeqNo() {
        return seqNo;
    }

    public int getTotalLength() {
        return totalLength;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setExtraLength(int extraLength) {
        this.extraLength = extraLength;
    }

    public void reportError(int code) {

    }

    public void setTotalLength(int totalLength) {
        this.totalLength = totalLength;
    }
    /**
     * Only seqNo has a setter; the public fields can be assigned directly, and the rest stay at
     * their defaults of zero, false or null.
     */
    public static final class FrameHeaderBuilder {

        private int seqNo;
        private boolean compressed;
        public int headLength;           // 头部长度
        public int bodyLength;           // 主包长度
        private int totalLength;        // 总包长度
        private int extraLength;        // 扩展包长度
        private int resultCode;
        public byte[] data;
        public byte[] payload;
        public int padding = 0;

        public FrameHeaderBuilder setSeqNo(int seqNo) {
            this.seqNo = seqNo;
            return this;
        }

        public FrameHeader build() {
            return new FrameHeader(this);
        }
    }

    private FrameHeader(FrameHeaderBuilder builder) {
        this.seqNo = builder.seqNo;
        boolean compressed = builder.compressed;
        this.headLength = builder.headLength;
        this.bodyLength = builder.bodyLength;
        this.totalLength = builder.totalLength;
        this.extraLength = builder.extraLength;
        this.resultCode = builder.resultCode;
        byte[] data = builder.data;
        byte[] payload = builder.payload;
        int padding = builder.padding;
    }
}
