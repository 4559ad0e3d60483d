package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;

import org.junit.Test;

import java.util.Arrays;

public class StGuidGetResponseTest {

    @Test(expected = IllegalArgumentException.class)
    public void truncatedInputFailsToDecode() {
        StGuidGetResponse response = new StGuidGetResponse();
        response.strGuid = "0123456789abcdef";
        JceOutputStream out = new JceOutputStream();
        response.writeTo(out);
        byte[] bytes = out.toByteArray();
        new StGuidGetResponse().readFrom(new JceInputStream(Arrays.copyOf(bytes, bytes.length - 4)));
    }
}
