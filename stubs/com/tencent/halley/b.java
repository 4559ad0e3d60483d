// Replacement for Halley's network policy callback (the Halley download SDK is not served), set
// through d_2.c. This downloader asks a() before each task connects: false fails the task. b(),
// c() and d() are the SDK's further switches, which this downloader does not consult.
package com.tencent.halley;

public interface b {
    boolean a();

    boolean b();

    boolean c();

    boolean d();
}
