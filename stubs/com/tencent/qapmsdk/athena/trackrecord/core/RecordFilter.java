// Stand-in for QAPM's track-record filter (Tencent QAPM, not served).
package com.tencent.qapmsdk.athena.trackrecord.core;

public interface RecordFilter {
    String getTag();

    boolean isEnabled();

    int getLevel();

    boolean isPassed();
}
