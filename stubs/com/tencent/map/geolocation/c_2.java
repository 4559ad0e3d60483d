// Stand-in for the Tencent location SDK's location manager (not served), under the obfuscated
// name vb.location's LocationManager spells: a(context) the manager, d(type) the coordinate type,
// c(request, listener) starts updates, b(listener) stops them. There is no location engine here:
// a started request gets one fixed stand-in position (a city centre, with its area names) on the
// main thread, unless it is stopped first.
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class c_2 {
    private static final c_2 INSTANCE = new c_2();

    /** The stand-in position fix. */
    private static final a FIX = new a() {
        public double getLatitude() { return 22.5431; }
        public double getLongitude() { return 114.0579; }
        public float getAccuracy() { return 30f; }
        public long getTime() { return System.currentTimeMillis(); }
        public String getProvince() { return "广东省"; }
        public String getCity() { return "深圳市"; }
        public String getCityCode() { return "440300"; }
        public String getDistrict() { return "福田区"; }
        public String getTown() { return ""; }
        public String getStreet() { return ""; }
        public String getStreetNo() { return ""; }
    };

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int coordinateType;
    private b listener;

    private c_2() {
    }

    public static c_2 a(Context context) {
        return INSTANCE;
    }

    public void d(int coordinateType) {
        this.coordinateType = coordinateType;
    }

    public int c(e_2 request, b listener) {
        this.listener = listener;
        handler.post(() -> {
            if (this.listener == listener) {
                listener.onLocationChanged(FIX, 0, "");
            }
        });
        return 0;
    }

    public void b(b listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }
}
