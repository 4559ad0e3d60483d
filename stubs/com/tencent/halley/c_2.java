// Replacement for Halley's downloader factory (the Halley download SDK is not served): g() gives
// the one downloader of the process. c_2 is the spelling of the obfuscated class c.
package com.tencent.halley;

public class c_2 {
    private static final a DOWNLOADER = new a();

    public static a g() {
        return DOWNLOADER;
    }
}
