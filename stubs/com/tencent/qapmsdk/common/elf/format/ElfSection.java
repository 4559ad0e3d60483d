// Replacement for QAPM's ELF section entry (Tencent QAPM, not served): a section's name, file
// offset and size.
package com.tencent.qapmsdk.common.elf.format;

public class ElfSection {
    private final String name;
    private final long offset;
    private final long size;

    public ElfSection(String name, long offset, long size) {
        this.name = name;
        this.offset = offset;
        this.size = size;
    }

    public String getName() {
        return name;
    }

    public long getOffset() {
        return offset;
    }

    public long getSize() {
        return size;
    }
}
