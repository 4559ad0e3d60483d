/*
 * JCE struct of an account type at tag 0 and an account id string at tag 1, both required when
 * read. writeTo writes both with no null check, so accountId should be set before serializing.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ExtentAccount extends JceStruct {
    public int    type      = 0;
    public String accountId = "";

    public ExtentAccount() {
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        this.type = inputStream.read(this.type, 0, true);
        this.accountId = inputStream.readString(1, true);
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.write(this.type, 0);
        outputStream.write(this.accountId, 1);
    }

    public ExtentAccount(int type, String accountId) {
        this.type = type;
        this.accountId = accountId;
    }
}
