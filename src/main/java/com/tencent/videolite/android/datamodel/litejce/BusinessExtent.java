/*
 * JCE struct with one launch type at tag 0, which is optional when read; the read passes the
 * current field value as its default argument, and writeTo always writes it.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class BusinessExtent extends JceStruct {
    public int launchType = 0;

    public BusinessExtent() {
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        this.launchType = inputStream.read(this.launchType, 0, false);
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.write(this.launchType, 0);
    }

    public BusinessExtent(int launchType) {
        this.launchType = launchType;
    }
}
