// Replacement for QAPM's ELF file reader (Tencent QAPM, not served): a forward reader over the
// file; readLong reads one 32-bit little-endian word (the size of an ELF note's fields).
package com.tencent.qapmsdk.common.elf.format.io;

import java.io.IOException;
import java.io.RandomAccessFile;

public class ElfFileReader {
    private final RandomAccessFile file;

    public ElfFileReader(String path) throws IOException {
        file = new RandomAccessFile(path, "r");
    }

    /** Moves n bytes forward. */
    public void skip(long n) throws IOException {
        file.seek(file.getFilePointer() + n);
    }

    public byte readByte() throws IOException {
        return file.readByte();
    }

    public long readLong() throws IOException {
        long value = 0;
        for (int i = 0; i < 4; i++) {
            value |= (file.readByte() & 0xFFL) << (8 * i);
        }
        return value;
    }

    /** Fills buffer; false when the file ends first. */
    public boolean readFully(byte[] buffer) {
        try {
            file.readFully(buffer);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public void close() {
        try {
            file.close();
        } catch (IOException e) {
            // nothing left to release
        }
    }
}
