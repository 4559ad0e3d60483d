package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * One login credential of a RequestHead. The app always sends the token list empty, so no field
 * is set.
 */
public final class LoginToken extends JceStruct {

    public LoginToken() {
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
    }
}
