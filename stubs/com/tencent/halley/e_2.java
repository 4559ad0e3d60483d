// Replacement for Halley's init parameters (the Halley download SDK is not served): what a.d
// (init) is given: the context, the app id and, last, the scope id, kept for HalleyContext (the
// third value has no use here). e_2 is the spelling of the obfuscated
// class e.
package com.tencent.halley;

import android.content.Context;

public class e_2 {
    final Context context;
    final int appId;
    final String scopeId;

    public e_2(Context context, int appId, String extra, String scopeId) {
        this.context = context;
        this.appId = appId;
        this.scopeId = scopeId;
    }
}
