// Replacement for Halley's downloader settings (the Halley download SDK is not served): the
// settings are global, as in the SDK, so a d_2 needs no handing over. b sets how many tasks of a
// category may run at once (this downloader runs the tasks it is given at once, so the limits are
// only kept), a sets whether a task resumes from the bytes already on disk (HTTP Range), c sets the
// network policy asked before each task connects. d_2 is the spelling of the obfuscated class d.
package com.tencent.halley;

import com.tencent.halley.h.b;

import java.util.EnumMap;
import java.util.Map;

public class d_2 {
    static final Map<b, Integer> maxRunning = new EnumMap<>(b.class);
    static volatile boolean resumeFromDisk;
    static volatile com.tencent.halley.b policy;

    public void b(b category, int max) {
        synchronized (maxRunning) {
            maxRunning.put(category, max);
        }
    }

    public void a(boolean resume) {
        resumeFromDisk = resume;
    }

    public void c(com.tencent.halley.b networkPolicy) {
        policy = networkPolicy;
    }

    public static boolean isResumeFromDisk() {
        return resumeFromDisk;
    }

    /**
     * True when no policy was set or the policy's a() allows downloading.
     */
    public static boolean isNetworkAllowed() {
        com.tencent.halley.b current = policy;
        return current == null || current.a();
    }
}
