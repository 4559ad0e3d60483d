// Replacement for Halley's task states (the Halley download SDK is not served). e_2 is the
// spelling of the obfuscated class e.
package com.tencent.halley.h;

public enum e_2 {
    PENDING,
    STARTED,
    DOWNLOADING,
    COMPLETE,
    FAILED,
    PAUSED,
    DELETED
}
