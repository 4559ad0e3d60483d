package com.tencent.iwan.basicapi.device.codec;

import android.util.Base64;

/**
 * Carries binary data (an encoded protobuf message) as text: standard Base64 on one line.
 */
public class BytesEncoder {

    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }
}
