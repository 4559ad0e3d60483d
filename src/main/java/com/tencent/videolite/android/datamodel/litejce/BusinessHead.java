/*
 * JCE struct pairing an int type at tag 0, required on read, with an optional byte array at tag 1;
 * writeTo leaves out tag 1 whenever head is null.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class BusinessHead extends JceStruct {
    /**
     * A static one-byte array passed to read so that the byte-array overload is chosen; every
     * instance shares it.
     */
    static        byte[] cacheHead;
    public int    type = 0;
    public byte[] head = null;

    static {
        cacheHead = new byte[1];
        cacheHead[0] = 0;
    }

    public BusinessHead() {
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        this.type = inputStream.read(this.type, 0, true);
        this.head = inputStream.read(cacheHead, 1, false);
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.write(this.type, 0);
        if (this.head != null) {
            outputStream.write(this.head, 1);
        }
    }

    public BusinessHead(int type, byte[] head) {
        this.type = type;
        this.head = head;
    }
}
