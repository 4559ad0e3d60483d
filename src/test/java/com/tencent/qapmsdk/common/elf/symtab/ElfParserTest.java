/*
 * Checks ElfParser against a real ELF file, the running JDK's libjava.so, and against a plain text
 * file. The arch must match the host's, the build id's bytes must appear in the file, and a file
 * that is not ELF must give null from open.
 */
package com.tencent.qapmsdk.common.elf.symtab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tencent.iwan.RunningApp;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

public class ElfParserTest extends RunningApp {

    @Test
    public void theBuildIdAndArchOfANativeLibraryAreRead() throws Exception {
        // a native library at hand: the running JDK's own
        File lib = new File(System.getProperty("java.home"), "lib/libjava.so");
        ElfParser parser = ElfParser.open(lib.getPath());

        assertNotNull(parser);
        // Only two hosts are expected: aarch64 maps to arm64-v8a, and any other os.arch maps to
        // x86_64.
        assertEquals("aarch64".equals(System.getProperty("os.arch")) ? "arm64-v8a" : "x86_64", parser.getArch());
        // the last 16 bytes of the GNU build-id note, as they stand in the file
        String id = parser.getBuildId();
        byte[] file = Files.readAllBytes(lib.toPath());
        byte[] tail = new byte[16];
        // Turns the first 32 hex characters of the id into 16 bytes; ISO-8859-1 maps each byte to
        // exactly one char, so contains() compares raw bytes.
        for (int i = 0; i < 16; i++) {
            tail[i] = (byte) Integer.parseInt(id.substring(2 * i, 2 * i + 2), 16);
        }
        assertTrue(new String(file, "ISO-8859-1").contains(new String(tail, "ISO-8859-1")));
        // not an ELF file
        File text = File.createTempFile("not-elf", ".txt");
        Files.write(text.toPath(), "plain text, long enough to hold an ELF header of 64 bytes......".getBytes("US-ASCII"));
        assertNull(ElfParser.open(text.getPath()));
    }
}
