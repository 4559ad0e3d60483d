// Stand-in for Beacon's event kinds (Tencent analytics, not served): sent at once or batched.
package com.tencent.beacon.event.open;

public enum EventType {
    NORMAL,
    REALTIME
}
