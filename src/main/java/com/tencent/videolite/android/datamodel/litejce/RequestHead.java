/*
 * JCE struct with two required int tags, 0 and 1, followed by six optional ones, written and read
 * in tag order 0 to 7. The nested QUA and the two lists are decoded against static templates.
 * writeTo always writes the three ints and skips any null string, struct or list. Optional fields
 * that are absent on read come back null, not as their initial values.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Head of a RequestCommand: request and command ids (required), app id, GUID, the client QUA,
 * login tokens, OEM platform and extra accounts.
 */
public final class RequestHead extends JceStruct {
    static QUA                      cacheQua               = new QUA();
    static ArrayList<LoginToken>    cacheToken             = new ArrayList<>();
    static ArrayList<ExtentAccount> cacheExtentAccountList = new ArrayList<>();

    static {
        cacheToken.add(new LoginToken());
        cacheExtentAccountList.add(new ExtentAccount());
    }

    public int                      requestId         = 0;
    public int                      cmdId             = 0;
    public String                   appId             = "";
    public String                   guid              = "";
    public QUA                      qua               = null;
    public ArrayList<LoginToken>    token             = null;
    public int                      oemPlatform       = 0;
    public ArrayList<ExtentAccount> extentAccountList = null;

    public RequestHead() {
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        // These two reads are required: a stream without tag 0 or tag 1 makes readFrom fail
        // instead of keeping 0.
        this.requestId = inputStream.read(this.requestId, 0, true);
        this.cmdId = inputStream.read(this.cmdId, 1, true);
        this.appId = inputStream.readString(2, false);
        this.guid = inputStream.readString(3, false);
        this.qua = (QUA) inputStream.read(cacheQua, 4, false);
        this.token = inputStream.read(cacheToken, 5, false);
        this.oemPlatform = inputStream.read(this.oemPlatform, 6, false);
        this.extentAccountList = inputStream.read(cacheExtentAccountList, 7, false);
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.write(this.requestId, 0);
        outputStream.write(this.cmdId, 1);
        if (this.appId != null) {
            outputStream.write(this.appId, 2);
        }
        if (this.guid != null) {
            outputStream.write(this.guid, 3);
        }
        if (this.qua != null) {
            outputStream.write(this.qua, 4);
        }
        // An empty but non-null list is still written, as a zero-length list; only null leaves tag
        // 5 out.
        if (this.token != null) {
            outputStream.write(this.token, 5);
        }
        outputStream.write(this.oemPlatform, 6);
        if (this.extentAccountList != null) {
            outputStream.write(this.extentAccountList, 7);
        }
    }
}
