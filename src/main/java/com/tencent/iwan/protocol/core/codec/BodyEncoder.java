package com.tencent.iwan.protocol.core.codec;

import com.qq.taf.a.g_2;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public class BodyEncoder {

    /**
     * The JCE encoding of a request struct, as the body of its RequestCommand.
     */
    public static byte[] encode(g_2 body) {
        JceOutputStream outputStream = new JceOutputStream();
        ((JceStruct) body).writeTo(outputStream);
        return outputStream.toByteArray();
    }
}
