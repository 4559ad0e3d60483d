// Stand-in for QAPM's track-record callback (Tencent QAPM, not served): told of each recorded event.
package com.tencent.qapmsdk.athena.trackrecord.core;

public interface RecordCallback {
    void onRecord(String record);
}
