// Stand-in for the QAPM performance SDK's entry point (Tencent QAPM, not served): there is no
// monitor and no QAPM server, so the properties and the scene the app sets are only kept.
package com.tencent.qapmsdk;

import java.util.HashMap;
import java.util.Map;

public class QAPM {
    public static final int ModeANR = 1;
    public static final int ModeCrash = 1 << 1;
    public static final int ModeResource = 1 << 2;
    public static final int ModeCeiling = 1 << 3;
    public static final int ModeStable = ModeANR | ModeCrash | ModeResource | (1 << 4);
    public static final int ModeAll = 0x7fffffff;

    public static final int LevelOff = 0;
    public static final int LevelDebug = 4;

    private static final Map<Integer, Object> properties = new HashMap<>();
    private static String scene;
    private static int sceneMode;

    public static synchronized boolean setProperty(int key, Object value) {
        properties.put(key, value);
        return true;
    }

    public static synchronized boolean beginScene(String name, int mode) {
        scene = name;
        sceneMode = mode;
        return true;
    }
}
