// Stand-in for the answer of Beacon's report call (Tencent analytics, not served): whether the
// event was taken.
package com.tencent.beacon.event.open;

public class EventResult {
    private final boolean success;

    EventResult(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
