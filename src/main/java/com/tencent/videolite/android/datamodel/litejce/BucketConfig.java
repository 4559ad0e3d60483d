/*
 * JCE struct holding a bucket id at tag 0 and an extra string at tag 1. readFrom requires tag 0
 * but treats tag 1 as optional, and writeTo always writes the id but omits tag 1 when extra is
 * null.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class BucketConfig extends JceStruct {
    public int  bucketId = 0;
    public String extra  = "";

    public BucketConfig() {
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        this.bucketId = inputStream.read(this.bucketId, 0, true);
        this.extra = inputStream.readString(1, false);
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.write(this.bucketId, 0);
        if (this.extra != null) {
            outputStream.write(this.extra, 1);
        }
    }

    public BucketConfig(int bucketId, String extra) {
        this.bucketId = bucketId;
        this.extra = extra;
    }
}
