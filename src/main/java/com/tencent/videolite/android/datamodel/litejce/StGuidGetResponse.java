/*
 * JCE struct whose readFrom requires tag 0 and treats tag 1 as optional. A missing tag 1 leaves
 * strGuid null, and writeTo then leaves it out, while errCode is always written, 0 included.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Answer to StGuidGet: an error code (required, 0 on success) and the GUID.
 */
public final class StGuidGetResponse extends JceStruct {
    public int    errCode = 0;
    public String strGuid = "";

    public StGuidGetResponse() {
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        this.errCode = inputStream.read(this.errCode, 0, true);
        this.strGuid = inputStream.readString(1, false);
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.write(this.errCode, 0);
        if (this.strGuid != null) {
            outputStream.write(this.strGuid, 1);
        }
    }
}
