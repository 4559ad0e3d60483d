/*
 * Computes MD5 digests and returns them as lowercase hex. md5String hashes the string's bytes in
 * the platform default charset, md5Bytes runs MessageDigest, and toHexRange writes two characters
 * per byte from HEX_DIGITS.
 */
package com.tencent.iwan.basicapi.device;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {
    protected static char HEX_DIGITS[] = {'0', '1', '2', '3', '4',
            '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    private static void appendHexByte(byte value, StringBuffer out) {
        // High nibble first, with masking so the index stays in 0..15: for byte -1 (0xff), 0xf0 &
        // value is 0xf0, which shifts to 15 and gives 'f', and 0x0f & value gives 'f', so the
        // result is "ff".
        out.append(HEX_DIGITS[(0xf0 & value) >> 0x4])
                .append(HEX_DIGITS[0x0f & value]);
    }

    private static String toHexString(byte[] bytes) {
        return toHexRange(bytes, 0, bytes.length);
    }

    private static String toHexRange(byte[] bytes, int start, int length) {
        // The buffer holds exactly two characters per byte, so a 16-byte digest yields 32
        // characters.
        StringBuffer out = new StringBuffer(length * 2);
        int end = start + length;
        for (int i = start; i < end; i++) {
            appendHexByte(bytes[i], out);

        }
        return out.toString();
    }

    public static String md5String(String value) {
        return md5Bytes(value.getBytes());
    }

    public static String md5Bytes(byte[] value) {
        String out = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(value);
            out = toHexString(messageDigest.digest());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return out;
    }
}
