/*
 * Decodes an unsigned LEB128 varint: each byte adds its low 7 bits, least significant group first,
 * and a set high bit means another byte follows; for example, E5 8E 26 gives 624485.
 */
package com.tencent.qapmsdk.common.elf.util;

import com.tencent.qapmsdk.common.elf.format.io.ElfFileReader;

import java.io.IOException;

public class VarintDecoder {
    public static long readVarint(ElfFileReader elfFileReader) throws IOException {
        long value = 0;
        long shift = 0;
        byte b = 0;
        do {
            b = elfFileReader.readByte();
            value |= (b & 0x7FL) << shift;
            shift += 7L;
        } while ((b & 0x80) != 0);
        return value;
    }
}
