// Stand-in for the Tencent location SDK's location manager (not served), under the obfuscated
// name vb.location's LocationManager spells: a(context) the manager, d(type) the coordinate type,
// c(request, listener) starts updates, b(listener) stops them. There is no location engine here:
// updates are accepted and none arrives, so a request ends in LocationManager's timeout.
package com.tencent.map.geolocation;

import android.content.Context;

public final class c_2 {
    private static final c_2 INSTANCE = new c_2();

    private int coordinateType;

    private c_2() {
    }

    public static c_2 a(Context context) {
        return INSTANCE;
    }

    public void d(int coordinateType) {
        this.coordinateType = coordinateType;
    }

    public int c(e_2 request, b listener) {
        return 0;
    }

    public void b(b listener) {
    }
}
