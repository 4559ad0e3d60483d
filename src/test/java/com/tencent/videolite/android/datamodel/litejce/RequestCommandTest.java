package com.tencent.videolite.android.datamodel.litejce;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;

public class RequestCommandTest {

    @Test
    public void readsBackWhatItWrites() {
        StGuidGetRequest body = new StGuidGetRequest();
        body.iMarketid = 1;
        body.iPlatform = 2;
        body.nUnixtime = 1700000000L;
        JceOutputStream bodyOut = new JceOutputStream();
        body.writeTo(bodyOut);

        RequestCommand command = new RequestCommand();
        command.head = new RequestHead();
        command.head.requestId = -1;
        command.head.cmdId = QQVideoJCECmd._StGuidGet;
        command.head.guid = "guid";
        command.head.qua = new QUA();
        command.head.qua.screenWidth = 1080;
        command.head.qua.coordinates = new Coordinates(0, 22.5f, 113.9f, 15.0);
        command.head.token = new ArrayList<>();
        command.head.extentAccountList = new ArrayList<>(Collections.singletonList(new ExtentAccount(1, "openid")));
        command.body = bodyOut.toByteArray();
        JceOutputStream out = new JceOutputStream();
        command.writeTo(out);

        RequestCommand read = new RequestCommand();
        read.readFrom(new JceInputStream(out.toByteArray()));
        assertEquals(-1, read.head.requestId);
        assertEquals(57728, read.head.cmdId);
        assertEquals("guid", read.head.guid);
        assertEquals(1080, read.head.qua.screenWidth);
        assertEquals(113.9f, read.head.qua.coordinates.longitude, 0f);
        assertEquals(0, read.head.token.size());
        assertEquals("openid", read.head.extentAccountList.get(0).accountId);
        assertArrayEquals(command.body, read.body);
        StGuidGetRequest readBody = new StGuidGetRequest();
        readBody.readFrom(new JceInputStream(read.body));
        assertEquals(1700000000L, readBody.nUnixtime);
    }
}
