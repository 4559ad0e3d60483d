// Replacement for QAPM's ELF header reader (Tencent QAPM, not served): the class (32/64 bit), the
// machine as an ABI name and where the section table is; the whole file is the mapped region.
package com.tencent.qapmsdk.common.elf.symtab;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

class ElfHeader {
    final boolean is64;
    final ByteOrder order;
    private final int machine;
    private final long sectionTableOffset;
    private final int sectionEntrySize;
    private final int sectionCount;
    final int sectionNameIndex;
    private final long size;

    private ElfHeader(ByteBuffer header, long size) {
        is64 = header.get(4) == 2;
        order = header.get(5) == 2 ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN;
        header.order(order);
        machine = header.getShort(18) & 0xFFFF;
        sectionTableOffset = is64 ? header.getLong(0x28) : header.getInt(0x20) & 0xFFFFFFFFL;
        sectionEntrySize = header.getShort(is64 ? 0x3A : 0x2E) & 0xFFFF;
        sectionCount = header.getShort(is64 ? 0x3C : 0x30) & 0xFFFF;
        sectionNameIndex = header.getShort(is64 ? 0x3E : 0x32) & 0xFFFF;
        this.size = size;
    }

    /** The header of an ELF file, or null when the file is not one. */
    static ElfHeader read(String path) {
        try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
            byte[] bytes = new byte[64];
            if (file.length() < 52) {
                return null;
            }
            file.readFully(bytes, 0, (int) Math.min(64, file.length()));
            if (bytes[0] != 0x7F || bytes[1] != 'E' || bytes[2] != 'L' || bytes[3] != 'F') {
                return null;
            }
            return new ElfHeader(ByteBuffer.wrap(bytes), file.length());
        } catch (IOException e) {
            return null;
        }
    }

    static boolean isElf(String file) {
        return new File(file).isFile() && read(file) != null;
    }

    long getOffset() {
        return 0;
    }

    long getSize() {
        return size;
    }

    String getArch() {
        switch (machine) {
            case 40:
                return "armeabi";
            case 183:
                return "arm64-v8a";
            case 3:
                return "x86";
            case 62:
                return "x86_64";
            case 8:
                return "mips";
            default:
                return "unknown";
        }
    }

    long getSectionTableOffset() {
        return sectionTableOffset;
    }

    int getSectionEntrySize() {
        return sectionEntrySize;
    }

    int getSectionCount() {
        return sectionCount;
    }
}
