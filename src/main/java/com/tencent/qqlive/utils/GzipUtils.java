/*
 * Compresses and decompresses whole byte arrays in gzip format, all in memory, copying through
 * 4096-byte buffers. Both methods return null for null or empty input and for any IOException, so
 * a null result does not tell the caller which of these happened.
 */
package com.tencent.qqlive.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GzipUtils {
    static final int BUFFER_SIZE = 4096;


    public static byte[] compress(byte[] data) {
        if (null == data || 0 == data.length) {
            return null;
        }
        ByteArrayInputStream bis = new ByteArrayInputStream(data);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        GZIPOutputStream out = null;
        try {
            out = new GZIPOutputStream(bos);
            byte[] buf = new byte[BUFFER_SIZE];
            int len;
            while ((len = bis.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            // finish writes the gzip trailer into bos; without it, toByteArray would return an
            // incomplete stream.
            out.finish();
            out.close();
            return bos.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    public static byte[] decompress(byte[] data) {
        if (null == data || 0 == data.length)
            return null;

        ByteArrayInputStream bis = new ByteArrayInputStream(data);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        // Input that is not gzip, or is cut short, makes the stream throw an IOException, which
        // becomes null. The try-with-resources closes the stream on every path.
        try (GZIPInputStream in = new GZIPInputStream(bis)) {
            byte[] buf = new byte[BUFFER_SIZE];
            int len = 0;
            // read returns -1 at the end of the data, which ends the loop.
            while ((len = in.read(buf)) > 0) {
                bos.write(buf, 0, len);
            }
            bos.flush();
            return bos.toByteArray();
        } catch (IOException e) {
            return null;
        }

    }

}
