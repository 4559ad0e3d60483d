/*
 * JCE struct pairing a head struct (tag 0) with a byte-array body (tag 1). readFrom reads both as
 * required, so input lacking either tag fails. writeTo writes both without checking for null.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * One JCE request: the RequestHead and the encoded request struct as body, both required.
 */
public final class RequestCommand extends JceStruct {
    static RequestHead cacheHead = new RequestHead();
    /**
     * One-byte template that marks tag 1 as a byte array for the reader.
     */
    static byte[]      cacheBody = new byte[1];

    public RequestHead head = null;
    public byte[]      body = null;

    public RequestCommand() {
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        this.head = (RequestHead) inputStream.read(cacheHead, 0, true);
        this.body = inputStream.read(cacheBody, 1, true);
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.write(this.head, 0);
        outputStream.write(this.body, 1);
    }
}
