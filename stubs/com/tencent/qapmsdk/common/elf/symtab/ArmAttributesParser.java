// Replacement for QAPM's ARM attributes reader (Tencent QAPM, not served): the "aeabi" attributes
// of an ARM ELF file give the CPU architecture; ARMv7 (Tag_CPU_arch 10) or later is
// "armeabi-v7a", earlier ones "armeabi".
package com.tencent.qapmsdk.common.elf.symtab;

import com.tencent.qapmsdk.common.elf.format.io.ElfFileReader;
import com.tencent.qapmsdk.common.elf.util.VarintDecoder;

class ArmAttributesParser {
    private static final int TAG_FILE = 1;
    private static final int TAG_CPU_ARCH = 6;

    /** The ABI name, or null when the section holds no CPU architecture. */
    static String parseArch(String path, long mapSize, long offset) {
        ElfFileReader reader = null;
        try {
            reader = new ElfFileReader(path);
            reader.skip(offset);
            if (reader.readByte() != 'A') {
                return null;
            }
            reader.readLong();
            while (reader.readByte() != 0) {
                // vendor name
            }
            if (reader.readByte() != TAG_FILE) {
                return null;
            }
            long size = reader.readLong();
            if (offset + size > mapSize) {
                return null;
            }
            // each attribute takes at least one byte, so the subsection holds at most size of them
            for (long i = 0; i < size; i++) {
                long tag = VarintDecoder.readVarint(reader);
                if (tag == 4 || tag == 5 || tag == 67) {
                    while (reader.readByte() != 0) {
                        // text value
                    }
                    continue;
                }
                long value = VarintDecoder.readVarint(reader);
                if (tag == TAG_CPU_ARCH) {
                    return value >= 10 ? "armeabi-v7a" : "armeabi";
                }
            }
            return null;
        } catch (Exception e) {
            return null;
        } finally {
            if (reader != null) {
                reader.close();
            }
        }
    }
}
