/*
 * JCE struct of three numbers at tags 0 to 2. writeTo always writes all three. readFrom treats
 * each as optional and keeps the field's current value when its tag is absent. nUnixtime is a
 * long, so seconds past 2^31 still fit.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Body of the StGuidGet command: market id, platform and the client time in seconds.
 */
public final class StGuidGetRequest extends JceStruct {
    public int  iMarketid = 0;
    public int  iPlatform = 0;
    public long nUnixtime = 0L;

    public StGuidGetRequest() {
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        this.iMarketid = inputStream.read(this.iMarketid, 0, false);
        this.iPlatform = inputStream.read(this.iPlatform, 1, false);
        this.nUnixtime = inputStream.read(this.nUnixtime, 2, false);
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.write(this.iMarketid, 0);
        outputStream.write(this.iPlatform, 1);
        outputStream.write(this.nUnixtime, 2);
    }
}
