/*
 * Implements the RC4 stream cipher over byte arrays and signs data with HMAC-SHA1, rendering the
 * MAC as lowercase hex. The key-less entry points use the primary key from EkmKeys, and the HMAC
 * uses its secondary key. Each cipher call builds a fresh 256-entry permutation from the key, so
 * calls share no state. Encrypting and decrypting are the same XOR operation, so feeding
 * ciphertext back with the same key returns the plaintext.
 */
package com.tencent.omgid.crypto;

import com.tencent.omgid.OmgidManager;
import com.tencent.omgid.device.EkmKeys;
import com.tencent.omgid.device.Logger2;
import com.tencent.omgid.error.OmgIdException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class Rc4Crypto {

    public static byte[] encrypt(byte[] data) {
        byte[] keys = EkmKeys.getInstance().getPrimaryKey();
        return rc4WithKey(data, keys);
    }

    public static byte[] decryptWithKey(byte[] data, byte[] keys) {
        int a, i, j, k, tmp;
        int[] key, box;

        key = new int[256];
        box = new int[256];
        int keysLen = keys.length;
        // Rejects empty and over-long keys before any work, so a zero-length key never reaches the
        // i % keysLen division below; for a 3-byte key, slot 5 takes keys[5 % 3] = keys[2].
        if (keysLen < 1 || keysLen > 256) {
            throw new IllegalArgumentException("key must be between 1 and 256 bytes");
        }
        for (i = 0; i < 256; i++) {
            key[i] = keys[i % keysLen];
            box[i] = i;
        }
        // Key bytes widen to signed ints, so 0x80 enters as -128, but the & 255 mask gives the
        // same 0..255 index that unsigned bytes would.
        for (j = i = 0; i < 256; i++) {
            j = (j + box[i] + key[i]) & 255;
            tmp = box[i];
            box[i] = box[j];
            box[j] = tmp;
        }

        byte[] res = new byte[data.length];
        // The counter a steps 1..255 and wraps to 0, and j follows box values. Each output byte is
        // the input XORed with box[(box[a] + box[j]) & 255]. The result has the input's length,
        // and an empty input yields an empty array.
        for (a = j = i = 0; i < data.length; i++) {
            a = (a + 1) % 256;
            j = (j + box[a]) & 255;
            tmp = box[a];
            box[a] = box[j];
            box[j] = tmp;
            k = box[((box[a] + box[j]) & 255)];
            res[i] = (byte) (data[i] ^ k);
            res[i] = (byte) (res[i] & 0xff);
        }
        return res;
    }

    /**
     * This goes through decryptWithKey while encrypt goes through rc4WithKey; both run identical
     * RC4, so decrypt(encrypt(x)) returns x as long as the primary key is unchanged.
     */
    public static byte[] decrypt(byte[] data) {
        byte[] keys = EkmKeys.getInstance().getPrimaryKey();
        return decryptWithKey(data, keys);
    }

    public static byte[] rc4WithKey(byte[] data, byte[] key) {
        int a, i, j, k, tmp;
        int[] keys, box;

        keys = new int[256];
        box = new int[256];
        int keysLen = key.length;
        if (keysLen < 1 || keysLen > 256) {
            throw new IllegalArgumentException("key must be between 1 and 256 bytes");
        }
        for (i = 0; i < 256; i++) {
            keys[i] = key[i % keysLen];
            box[i] = i;
        }
        for (j = i = 0; i < 256; i++) {
            j = (j + box[i] + keys[i]) & 255;
            tmp = box[i];
            box[i] = box[j];
            box[j] = tmp;
        }

        byte[] res = new byte[data.length];
        for (a = j = i = 0; i < data.length; i++) {
            a = ((a + 1) & 255);
            j = ((j + box[a]) & 255);
            tmp = box[a];
            box[a] = box[j];
            box[j] = tmp;
            k = box[((box[a] + box[j]) & 255)];
            res[i] = (byte) (data[i] ^ k);
        }
        return res;
    }

    public static byte[] encryptDefaultKey(byte[] data) {
        byte[] keys = EkmKeys.getInstance().getPrimaryKey();
        return encryptWithKey(data, keys);
    }

    public static byte[] encryptWithKey(byte[] data, byte[] keys) {
        return rc4WithKey(data, keys);
    }

    /**
     * 对数据进行摘要运算，生成hmac签名
     *
     * @param content 待签名字符串
     * @return 字符串的签名
     */
    public static String hmacSha1Hex(byte[] content) {
        // Returned when any step fails, so callers get an empty string rather than an exception;
        // the failure is logged and passed to OmgidManager as error 810 with the cause attached.
        String oriMessage = "";
        try {
            // Mac.getInstance throws if HmacSHA1 is unavailable, and SecretKeySpec rejects a null
            // or empty key; either lands in the catch below.
            Mac mac = Mac.getInstance("HmacSHA1");
            byte[] key = EkmKeys.getInstance().getSecondaryKey();
            SecretKeySpec signingKey = new SecretKeySpec(key, mac.getAlgorithm());
            mac.init(signingKey);
            byte[] share = mac.doFinal(content);
            return toHex(share);
        } catch (Exception e) {
            Logger2.error("getHMacSignature", e);
            OmgIdException exception = new OmgIdException(810,
                    "HMAC error msg=" + e.toString());
            exception.setSourceError(e);
            OmgidManager.getInstance().onError(exception);
        }
        return oriMessage;
    }

    /**
     * Each byte becomes two hex digits, high nibble first. Masking with 0xf0 before shifting
     * avoids sign extension, so byte -1 yields "ff". A 20-byte HMAC-SHA1 result gives 40
     * characters.
     */
    public static String toHex(byte[] bytes) {
        String result = "";
        for (int i = 0; i < bytes.length; i++) {
            String tmp = String.valueOf("0123456789abcdef".charAt((bytes[i] & 0xf0) >> 4))
                    + String.valueOf("0123456789abcdef".charAt(bytes[i] & 0xf));
            result = result + tmp;
        }
        return result;
    }

}
