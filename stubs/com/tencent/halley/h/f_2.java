// Replacement for Halley's saved task record (the Halley download SDK is not served), as a.e()
// lists them: a() id, b() percent, c() state, d() bytes received. f_2 is the spelling of the
// obfuscated class f.
package com.tencent.halley.h;

public class f_2 {
    private final String id;
    private final float percent;
    private final e_2 state;
    private final long receivedBytes;

    public f_2(String id, float percent, e_2 state, long receivedBytes) {
        this.id = id;
        this.percent = percent;
        this.state = state;
        this.receivedBytes = receivedBytes;
    }

    public String a() {
        return id;
    }

    public float b() {
        return percent;
    }

    public e_2 c() {
        return state;
    }

    public long d() {
        return receivedBytes;
    }
}
