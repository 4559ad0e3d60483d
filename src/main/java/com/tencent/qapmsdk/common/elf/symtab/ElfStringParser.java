/*
 * Reads NUL-terminated strings from one section of an ELF file, located by its file offset and
 * size. On the first getString call it memory-maps that range read-only, and later calls reuse the
 * mapping. Offsets passed to getString are relative to the start of the section. unmap drops the
 * buffer reference, so the next lookup maps the range again.
 */
package com.tencent.qapmsdk.common.elf.symtab;

import com.tencent.qapmsdk.common.logger.Logger;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public class ElfStringParser {

    private String path = null;
    private long offset = 0;
    private long size = 0;
    MappedByteBuffer buffer = null;

    public ElfStringParser(String elf, long shOffset, long shSize) {
        setPath(elf);
        setOffset(shOffset);
        setSize(shSize);
    }

    private boolean ensureMapped() {
        if (!hasRange()) {
            return false;
        }

        if (buffer == null) {
            buffer = mapFile(path, offset, size);
            if (buffer == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Stops only at a NUL byte, so the string must end within the mapped range. Each byte is cast
     * to char with sign extension, so only ASCII bytes come through unchanged; for example, 0xE4
     * becomes U+FFE4.
     */
    private String readString(long offset) {
        StringBuilder str = new StringBuilder();
        for (int i = 0; ; ++i) {
            byte b = buffer.get((int) (offset + i));
            if (b != 0) {
                str.append((char) b);
            } else {
                return str.toString();
            }
        }
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    /**
     * A zero offset or a zero size counts as having no range; mapping then fails and getString
     * returns null.
     */
    private boolean hasRange() {
        return (0L != offset && 0L != size);
    }

    public void setPath(String elf) {
        path = elf;
    }

    public void unmap() {
        if (buffer == null) {
            return;
        }
        buffer = null;
    }

    public String getString(long offset) {
        // Checks the offset against the section size before mapping, so offsets outside the
        // section return null without touching the file.
        if (offset < 0 || offset >= size) {
            return null;
        }

        if (buffer == null) {
            if (!ensureMapped()) {
                return null;
            }
        }

        return readString(offset);
    }

    private MappedByteBuffer mapFile(String path, long offset, long size) {
        try (RandomAccessFile mapfile = new RandomAccessFile(path, "r")) {
            // The mapping keeps only this section's bytes, which is why string offsets are
            // relative to the section start.
            MappedByteBuffer buf = mapfile.getChannel().map(FileChannel.MapMode.READ_ONLY, offset, size);
            mapfile.close(); // file descriptor will also be closed, while the mapped memory remain.
            return buf;
        } catch (IOException e) {
            Logger.INSTANCE.e("QAPM_symtabtool_ElfStringParser", "map symtab index file error, ", e.getMessage());
            return null;
        }
    }
}
