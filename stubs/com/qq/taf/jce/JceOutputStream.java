// Replacement for JCE's output stream (not served): the open Tars/JCE tagged encoding. Each field is
// a head byte (tag in the high 4 bits, type in the low 4; tag 15 and up in a second byte) and its
// value; integers take the smallest type that holds them, zero taking no value bytes at all.
package com.qq.taf.jce;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collection;

/**
 * Writes JCE tagged fields into a growing buffer that toByteArray copies out, using the smallest
 * integer width that holds each value and a one- or four-byte string length. Unlike the JCE
 * library class, it has no overloads for booleans, bytes, shorts or maps, and its collection
 * writer takes only structs.
 */
public class JceOutputStream {
    static final byte INT1 = 0;
    static final byte INT2 = 1;
    static final byte INT4 = 2;
    static final byte INT8 = 3;
    static final byte FLOAT = 4;
    static final byte DOUBLE = 5;
    static final byte STRING1 = 6;
    static final byte STRING4 = 7;
    static final byte MAP = 8;
    static final byte LIST = 9;
    static final byte ZERO = 12;
    static final byte SIMPLE_LIST = 13;

    private ByteBuffer buf = ByteBuffer.allocate(128);

    public JceOutputStream() {
    }

    public byte[] toByteArray() {
        return Arrays.copyOf(buf.array(), buf.position());
    }

    private void reserve(int len) {
        if (buf.remaining() < len) {
            ByteBuffer bigger = ByteBuffer.allocate((buf.capacity() + len) * 2);
            bigger.put(buf.array(), 0, buf.position());
            buf = bigger;
        }
    }

    void writeHead(byte type, int tag) {
        reserve(2);
        if (tag < 15) {
            buf.put((byte) ((tag << 4) | type));
        } else {
            buf.put((byte) (0xF0 | type));
            buf.put((byte) tag);
        }
    }

    public void write(long n, int tag) {
        reserve(10);
        if (n == 0) {
            writeHead(ZERO, tag);
        } else if (n >= Byte.MIN_VALUE && n <= Byte.MAX_VALUE) {
            writeHead(INT1, tag);
            buf.put((byte) n);
        } else if (n >= Short.MIN_VALUE && n <= Short.MAX_VALUE) {
            writeHead(INT2, tag);
            buf.putShort((short) n);
        } else if (n >= Integer.MIN_VALUE && n <= Integer.MAX_VALUE) {
            writeHead(INT4, tag);
            buf.putInt((int) n);
        } else {
            writeHead(INT8, tag);
            buf.putLong(n);
        }
    }

    public void write(int n, int tag) {
        write((long) n, tag);
    }

    public void write(float n, int tag) {
        reserve(6);
        writeHead(FLOAT, tag);
        buf.putFloat(n);
    }

    public void write(double n, int tag) {
        reserve(10);
        writeHead(DOUBLE, tag);
        buf.putDouble(n);
    }

    public void write(String s, int tag) {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        reserve(bytes.length + 7);
        if (bytes.length > 255) {
            writeHead(STRING4, tag);
            buf.putInt(bytes.length);
        } else {
            writeHead(STRING1, tag);
            buf.put((byte) bytes.length);
        }
        buf.put(bytes);
    }

    public void write(byte[] bytes, int tag) {
        reserve(bytes.length + 8);
        writeHead(SIMPLE_LIST, tag);
        writeHead(INT1, 0);
        write(bytes.length, 0);
        buf.put(bytes);
    }

    public void write(JceStruct struct, int tag) {
        writeHead(JceStruct.STRUCT_BEGIN, tag);
        struct.writeTo(this);
        writeHead(JceStruct.STRUCT_END, 0);
    }

    public void write(Collection<? extends JceStruct> list, int tag) {
        writeHead(LIST, tag);
        write(list.size(), 0);
        for (JceStruct item : list) {
            write(item, 0);
        }
    }
}
