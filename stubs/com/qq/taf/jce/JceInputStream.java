// Replacement for JCE's input stream (not served): reads the tagged encoding JceOutputStream writes.
// A read looks for its tag among the fields of the current struct, skipping lower tags; an absent
// optional field gives back the value passed in (null for objects), an absent required field, a
// value of the wrong type or input that ends early throws IllegalArgumentException.
package com.qq.taf.jce;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class JceInputStream {
    private final ByteBuffer buf;
    private int headType;
    private int headTag;

    public JceInputStream(byte[] bytes) {
        buf = ByteBuffer.wrap(bytes);
    }

    private void readHead() {
        byte b = buf.get();
        headType = b & 0x0F;
        headTag = (b & 0xF0) >> 4;
        if (headTag == 15) {
            headTag = buf.get() & 0xFF;
        }
    }

    /**
     * Leaves the stream at the head of field {@code tag} and returns true, or returns false when the
     * current struct (or the input) ends before it.
     */
    private boolean skipToTag(int tag) {
        try {
            while (buf.hasRemaining()) {
                int start = buf.position();
                readHead();
                if (headType == JceStruct.STRUCT_END || headTag >= tag) {
                    buf.position(start);
                    return headType != JceStruct.STRUCT_END && headTag == tag;
                }
                skipField(headType);
            }
            return false;
        } catch (BufferUnderflowException e) {
            throw new IllegalArgumentException("jce: input ends inside a field", e);
        }
    }

    private void skip(int len) {
        if (len < 0 || len > buf.remaining()) {
            throw new IllegalArgumentException("jce: bad length " + len);
        }
        buf.position(buf.position() + len);
    }

    private void skipToStructEnd() {
        do {
            readHead();
            skipField(headType);
        } while (headType != JceStruct.STRUCT_END);
    }

    private void skipField(int type) {
        switch (type) {
            case JceOutputStream.INT1: skip(1); break;
            case JceOutputStream.INT2: skip(2); break;
            case JceOutputStream.INT4: skip(4); break;
            case JceOutputStream.INT8: skip(8); break;
            case JceOutputStream.FLOAT: skip(4); break;
            case JceOutputStream.DOUBLE: skip(8); break;
            case JceOutputStream.STRING1: skip(buf.get() & 0xFF); break;
            case JceOutputStream.STRING4: skip(buf.getInt()); break;
            case JceOutputStream.MAP: {
                int size = read(0, 0, true);
                for (int i = 0; i < size * 2; i++) {
                    readHead();
                    skipField(headType);
                }
                break;
            }
            case JceOutputStream.LIST: {
                int size = read(0, 0, true);
                for (int i = 0; i < size; i++) {
                    readHead();
                    skipField(headType);
                }
                break;
            }
            case JceOutputStream.SIMPLE_LIST: {
                readHead();
                if (headType != JceOutputStream.INT1) {
                    throw new IllegalArgumentException("jce: simple list of type " + headType);
                }
                skip(read(0, 0, true));
                break;
            }
            case JceStruct.STRUCT_BEGIN: skipToStructEnd(); break;
            case JceStruct.STRUCT_END:
            case JceOutputStream.ZERO:
                break;
            default:
                throw new IllegalArgumentException("jce: unknown type " + type);
        }
    }

    private IllegalArgumentException wrongType(int tag) {
        return new IllegalArgumentException("jce: type " + headType + " at tag " + tag);
    }

    /**
     * Every failure in this stub is an IllegalArgumentException, whereas JCE's own stream throws
     * its JceDecodeException.
     */
    private IllegalArgumentException missing(int tag) {
        return new IllegalArgumentException("jce: required tag " + tag + " missing");
    }

    public long read(long n, int tag, boolean isRequire) {
        if (!skipToTag(tag)) {
            if (isRequire) throw missing(tag);
            return n;
        }
        try {
            readHead();
            switch (headType) {
                case JceOutputStream.ZERO: return 0;
                case JceOutputStream.INT1: return buf.get();
                case JceOutputStream.INT2: return buf.getShort();
                case JceOutputStream.INT4: return buf.getInt();
                case JceOutputStream.INT8: return buf.getLong();
                default: throw wrongType(tag);
            }
        } catch (BufferUnderflowException e) {
            throw new IllegalArgumentException("jce: input ends inside tag " + tag, e);
        }
    }

    public int read(int n, int tag, boolean isRequire) {
        long value = read((long) n, tag, isRequire);
        if (value != (int) value) {
            throw wrongType(tag);
        }
        return (int) value;
    }

    public float read(float n, int tag, boolean isRequire) {
        if (!skipToTag(tag)) {
            if (isRequire) throw missing(tag);
            return n;
        }
        try {
            readHead();
            switch (headType) {
                case JceOutputStream.ZERO: return 0;
                case JceOutputStream.FLOAT: return buf.getFloat();
                default: throw wrongType(tag);
            }
        } catch (BufferUnderflowException e) {
            throw new IllegalArgumentException("jce: input ends inside tag " + tag, e);
        }
    }

    public double read(double n, int tag, boolean isRequire) {
        if (!skipToTag(tag)) {
            if (isRequire) throw missing(tag);
            return n;
        }
        try {
            readHead();
            switch (headType) {
                case JceOutputStream.ZERO: return 0;
                case JceOutputStream.FLOAT: return buf.getFloat();
                case JceOutputStream.DOUBLE: return buf.getDouble();
                default: throw wrongType(tag);
            }
        } catch (BufferUnderflowException e) {
            throw new IllegalArgumentException("jce: input ends inside tag " + tag, e);
        }
    }

    public String readString(int tag, boolean isRequire) {
        if (!skipToTag(tag)) {
            if (isRequire) throw missing(tag);
            return null;
        }
        try {
            readHead();
            int len;
            if (headType == JceOutputStream.STRING1) {
                len = buf.get() & 0xFF;
            } else if (headType == JceOutputStream.STRING4) {
                len = buf.getInt();
            } else {
                throw wrongType(tag);
            }
            int start = buf.position();
            skip(len);
            return new String(buf.array(), buf.arrayOffset() + start, len, StandardCharsets.UTF_8);
        } catch (BufferUnderflowException e) {
            throw new IllegalArgumentException("jce: input ends inside tag " + tag, e);
        }
    }

    /**
     * {@code sample} only picks this overload, as in the generated structs' cache fields.
     */
    public byte[] read(byte[] sample, int tag, boolean isRequire) {
        if (!skipToTag(tag)) {
            if (isRequire) throw missing(tag);
            return null;
        }
        try {
            readHead();
            // Only the simple-list form is accepted here; JCE's own stream also reads a byte array
            // written as a LIST of single bytes, which this stub rejects as a wrong type.
            if (headType != JceOutputStream.SIMPLE_LIST) {
                throw wrongType(tag);
            }
            readHead();
            if (headType != JceOutputStream.INT1) {
                throw wrongType(tag);
            }
            int len = read(0, 0, true);
            int start = buf.position();
            skip(len);
            byte[] bytes = new byte[len];
            System.arraycopy(buf.array(), buf.arrayOffset() + start, bytes, 0, len);
            return bytes;
        } catch (BufferUnderflowException e) {
            throw new IllegalArgumentException("jce: input ends inside tag " + tag, e);
        }
    }

    /**
     * Returns a new struct of {@code sample}'s class read from field {@code tag}.
     */
    public JceStruct read(JceStruct sample, int tag, boolean isRequire) {
        if (!skipToTag(tag)) {
            if (isRequire) throw missing(tag);
            return null;
        }
        try {
            readHead();
            if (headType != JceStruct.STRUCT_BEGIN) {
                throw wrongType(tag);
            }
            JceStruct struct;
            try {
                struct = sample.getClass().getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("jce: cannot create " + sample.getClass().getName(), e);
            }
            struct.readFrom(this);
            skipToStructEnd();
            return struct;
        } catch (BufferUnderflowException e) {
            throw new IllegalArgumentException("jce: input ends inside tag " + tag, e);
        }
    }

    /**
     * Reads a list of structs of the class of {@code sample}'s first element.
     */
    public <T extends JceStruct> ArrayList<T> read(List<T> sample, int tag, boolean isRequire) {
        if (!skipToTag(tag)) {
            if (isRequire) throw missing(tag);
            return null;
        }
        try {
            readHead();
            if (headType != JceOutputStream.LIST) {
                throw wrongType(tag);
            }
            int size = read(0, 0, true);
            if (size < 0 || size > buf.remaining()) {
                throw new IllegalArgumentException("jce: bad list size " + size);
            }
            ArrayList<T> list = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                @SuppressWarnings("unchecked")
                T item = (T) read(sample.get(0), 0, true);
                list.add(item);
            }
            return list;
        } catch (BufferUnderflowException e) {
            throw new IllegalArgumentException("jce: input ends inside tag " + tag, e);
        }
    }
}
