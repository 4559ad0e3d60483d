// Stand-in for QAPM's event upload strategies (Tencent QAPM, not served): 1 local log files sent
// on a schedule, 2 realtime, 3 both.
package com.tencent.qapmsdk.athena.eventcon.enums;

public class UploadStrategy {

    public static boolean isLocal(byte strategy) {
        return strategy == 1 || strategy == 3;
    }

    public static boolean isRealtime(byte strategy) {
        return strategy == 2 || strategy == 3;
    }
}
