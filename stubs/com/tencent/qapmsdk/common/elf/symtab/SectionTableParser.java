// Replacement for QAPM's ELF section table reader (Tencent QAPM, not served): each section by
// name (from the section-name string table the header names), with its offset and size.
package com.tencent.qapmsdk.common.elf.symtab;

import com.tencent.qapmsdk.common.elf.format.ElfSection;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.util.HashMap;

/**
 * Re-reads the file's header for its class and byte order, reads count entries of entrySize bytes
 * at mapOffset plus tableOffset, and takes each entry's name offset, file offset and size. The
 * names are then looked up through ElfStringParser in the section-name table the header points to,
 * and sections with an empty name are left out.
 */
class SectionTableParser {
    private final String path;
    private final long mapOffset;
    private final long mapSize;

    SectionTableParser(String path, long mapOffset, long mapSize) {
        this.path = path;
        this.mapOffset = mapOffset;
        this.mapSize = mapSize;
    }

    /** The sections, or null when the table can't be read. */
    HashMap<String, ElfSection> parse(long tableOffset, int entrySize, int count) {
        ElfHeader header = ElfHeader.read(path);
        if (header == null || count <= 0 || entrySize <= 0
                || tableOffset + (long) entrySize * count > mapOffset + mapSize) {
            return null;
        }
        try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
            byte[] table = new byte[entrySize * count];
            file.seek(mapOffset + tableOffset);
            file.readFully(table);
            ByteBuffer buffer = ByteBuffer.wrap(table).order(header.order);
            long[] names = new long[count];
            long[] offsets = new long[count];
            long[] sizes = new long[count];
            for (int i = 0; i < count; i++) {
                int base = i * entrySize;
                names[i] = buffer.getInt(base) & 0xFFFFFFFFL;
                offsets[i] = header.is64 ? buffer.getLong(base + 0x18) : buffer.getInt(base + 0x10) & 0xFFFFFFFFL;
                sizes[i] = header.is64 ? buffer.getLong(base + 0x20) : buffer.getInt(base + 0x14) & 0xFFFFFFFFL;
            }
            int nameIndex = header.sectionNameIndex;
            if (nameIndex >= count) {
                return null;
            }
            ElfStringParser strings = new ElfStringParser(path, mapOffset + offsets[nameIndex], sizes[nameIndex]);
            HashMap<String, ElfSection> sections = new HashMap<>();
            for (int i = 0; i < count; i++) {
                String name = strings.getString(names[i]);
                if (name != null && !name.isEmpty()) {
                    sections.put(name, new ElfSection(name, mapOffset + offsets[i], sizes[i]));
                }
            }
            strings.unmap();
            return sections;
        } catch (IOException e) {
            return null;
        }
    }
}
