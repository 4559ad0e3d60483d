// Stand-in for the Tencent location SDK's location request (not served), under the obfuscated
// name vb.location's LocationManager spells: a() makes one, b(level) sets its request level.
package com.tencent.map.geolocation;

public final class e_2 {
    private int requestLevel;

    public static e_2 a() {
        return new e_2();
    }

    public e_2 b(int requestLevel) {
        this.requestLevel = requestLevel;
        return this;
    }
}
