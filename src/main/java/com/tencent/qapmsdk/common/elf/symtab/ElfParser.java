/*
 * Parses an ELF file through the static open factory, which runs parseElf. That step reads the
 * header, builds a name-to-section map, derives a build id and then refines the architecture. A
 * failure in any of the first three steps makes open return null, while a failed architecture step
 * only logs a warning. The build id is 16 bytes shown as 32 lowercase hex digits. It is taken from
 * the GNU build-id note or, when that note is absent, folded from the start of .text. Callers read
 * the results through getBuildId and getArch.
 */
package com.tencent.qapmsdk.common.elf.symtab;

import com.tencent.qapmsdk.common.elf.format.ElfSection;
import com.tencent.qapmsdk.common.elf.format.io.ElfFileReader;
import com.tencent.qapmsdk.common.logger.Logger;

import java.util.HashMap;

public class ElfParser {
    private String path = null;
    /**
     * Set from the ELF header. Both values are passed to SectionTableParser, and mapSize is also
     * passed to ArmAttributesParser.
     */
    private long mapOffset = 0L;
    private long mapSize = 0L;
    private String buildId = null;
    private String arch = null;
    /**
     * Keyed by section name; stays null until parseSections succeeds, which parseBuildId checks
     * before any lookup.
     */
    private HashMap<String, ElfSection> sections = null;

    private ElfParser(String path) {
        setPath(path);
    }

    private void setPath(String path) {
        this.path = path;
    }

    /**
     * The order is required: parseSections needs mapOffset and mapSize set by readElfHeader, and
     * parseBuildId and parseArch both look up entries in the sections map.
     */
    private boolean parseElf() {
        Logger.INSTANCE.i("QAPM_symtabtool_ElfParser", "Begin to parse file: " + path);

        ElfHeader elfHeader = readElfHeader();
        if (elfHeader == null) {
            Logger.INSTANCE.e("QAPM_symtabtool_ElfParser", "Failed to parse elf header");
            return false;
        }
        if (!parseSections(elfHeader)) {
            Logger.INSTANCE.e("QAPM_symtabtool_ElfParser", "Failed to parse section table");
            return false;
        }
        if (!parseBuildId()) {
            Logger.INSTANCE.e("QAPM_symtabtool_ElfParser", "Failed to parse SHA-1");
            return false;
        }
        if (!parseArch(elfHeader)) {
            Logger.INSTANCE.w("QAPM_symtabtool_ElfParser", "Failed to parse arch");
        }
        return true;
    }

    private boolean parseBuildId() {
        if (sections == null) {
            return false;
        }

        ElfFileReader elfFileReader = null;

        try {
            elfFileReader = new ElfFileReader(path);
            // The id buffer starts all-zero, which the XOR fold below depends on.
            final int SO_BUILD_ID_LEN = 16;
            final long NOTE_TEXT_SIZE = 4096L;
            final long BUILD_ID_NOTE_TYPE = 3L;
            byte[] id = new byte[SO_BUILD_ID_LEN];
            ElfSection section = sections.get(".note.gnu.build-id");
            if (section == null) {
                // No build-id note: XOR up to the first 4096 bytes of .text together in 16-byte blocks.
                ElfSection text_section = sections.get(".text");
                if (text_section == null) {
                    return false;
                }
                // Caps the folded range at 4096 bytes. The loop steps in 16-byte blocks, so it
                // reads size rounded up to a multiple of 16; for example, a 4096-byte cap gives
                // 256 blocks.
                long size = NOTE_TEXT_SIZE > text_section.getSize() ? text_section.getSize() : NOTE_TEXT_SIZE;
                // A new reader is opened on each call, so this skip counts from the start of the
                // file.
                elfFileReader.skip(text_section.getOffset());
                for (int i = 0; i < size; i += SO_BUILD_ID_LEN) {
                    for (int j = 0; j < SO_BUILD_ID_LEN; j++) {
                        id[j] ^= elfFileReader.readByte();
                    }
                }
            } else {
                elfFileReader.skip(section.getOffset());
                // Reads the note header fields in their fixed order: name size, descriptor size,
                // then type.
                long nameSize = elfFileReader.readLong();
                long descSize = elfFileReader.readLong();
                long type = elfFileReader.readLong();
                if (BUILD_ID_NOTE_TYPE != type) {
                    Logger.INSTANCE.w("QAPM_symtabtool_ElfParser", "GNU note type is not GNU_NOTE_TYPE_BUILD_ID(3).");
                    return false;
                }

                /*
                 * The name field for build-id ends with NULL and is padded to a 4byte boundary.
                 */
                final int ROUND_BOUNDARY = 4;
                // Rounds the name size up to a multiple of 4; for example, nameSize 4 stays 4 and
                // nameSize 5 becomes 8.
                long skip = ((nameSize + ROUND_BOUNDARY - 1) & ~(ROUND_BOUNDARY - 1));
                elfFileReader.skip(skip);
                // Only the last 16 bytes of the descriptor are kept.
                if (descSize > SO_BUILD_ID_LEN) {
                    // For example, a 20-byte SHA-1 descriptor skips its first 4 bytes, leaving the
                    // last 16 to be read into id.
                    elfFileReader.skip(descSize - SO_BUILD_ID_LEN);
                }
                if (!elfFileReader.readFully(id)) {
                    return false;
                }
            }
            buildId = toHex(id);
        } catch (Exception e) {
            Logger.INSTANCE.e("QAPM_symtabtool_ElfParser", e.getMessage());
            return false;
        } finally {
            // Runs on every exit, including the early false returns and exceptions, so the reader
            // is always closed once it has been opened.
            if (elfFileReader != null) {
                elfFileReader.close();
            }
        }
        return true;
    }

    public String getBuildId() {
        return buildId;
    }

    public String getArch() {
        return arch;
    }

    public static boolean isElf(String file) {
        return ElfHeader.isElf(file);
    }


    private void setMapSize(long mapSize) {
        this.mapSize = mapSize;
    }

    private ElfHeader readElfHeader() {
        ElfHeader elfHeader = ElfHeader.read(path);
        if (elfHeader == null) {
            return null;
        }

        setMapOffset(elfHeader.getOffset());
        setMapSize(elfHeader.getSize());
        return elfHeader;
    }

    private void setMapOffset(long mapOffset) {
        this.mapOffset = mapOffset;
    }

    private boolean parseArch(ElfHeader elfHeader) {
        // Only "armeabi" is refined further; any other architecture string from the header is kept
        // as is.
        arch = elfHeader.getArch();
        if (!arch.equals("armeabi")) {
            return true;
        }

        ElfSection armAttributes = sections.get(".ARM.attributes");
        if (armAttributes == null) {
            Logger.INSTANCE.w("QAPM_symtabtool_ElfParser", "No .ARM.attributes section in the elf file");
            return true;
        }

        // A null result leaves arch as "armeabi".
        String t = ArmAttributesParser.parseArch(path, mapSize, armAttributes.getOffset());
        if (t != null) {
            arch = t;
        }
        return true;
    }

    private boolean parseSections(ElfHeader elfHeader) {
        // A null map from parse signals failure, and parseElf then stops with false.
        SectionTableParser sectionTableParser = new SectionTableParser(path, mapOffset, mapSize);
        sections = sectionTableParser.parse(elfHeader.getSectionTableOffset(), elfHeader.getSectionEntrySize(),
                elfHeader.getSectionCount());
        return (sections != null);
    }

    /**
     * Masks each byte with 0xff so negative bytes map to 0..255, then pads to two digits; for
     * example, 0x0A gives "0a" and -1 gives "ff".
     */
    private static String toHex(byte[] id) {
        StringBuilder hex = new StringBuilder();
        for (byte b : id) {
            int v = b & 0xff;
            if (v < 16) {
                hex.append('0');
            }
            hex.append(Integer.toHexString(v));
        }
        return hex.toString();
    }

    /**
     * Returns null rather than throwing when any required parsing step fails, so callers must
     * check the result.
     */
    public static ElfParser open(String file) {
        ElfParser parser = new ElfParser(file);
        if (!parser.parseElf()) {
            return null;
        }
        return parser;
    }
}
