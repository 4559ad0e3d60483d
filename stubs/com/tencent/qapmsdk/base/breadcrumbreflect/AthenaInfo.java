// Stand-in for QAPM's breadcrumb data (Tencent QAPM, not served): the label, value, time, state,
// numbers and tags of one breadcrumb event.
package com.tencent.qapmsdk.base.breadcrumbreflect;

import java.util.Map;

public class AthenaInfo {
    private final String label;
    private final int value;
    private final long time;
    private final String state;
    private final Map<String, Integer> values;
    private final Map<String, String> tags;

    public AthenaInfo(String label, int value, long time, String state, Map<String, Integer> values,
                      Map<String, String> tags) {
        this.label = label;
        this.value = value;
        this.time = time;
        this.state = state;
        this.values = values;
        this.tags = tags;
    }

    public String getLabel() {
        return label;
    }

    public int getValue() {
        return value;
    }

    public long getTime() {
        return time;
    }

    public String getState() {
        return state;
    }

    public Map<String, Integer> getValues() {
        return values;
    }

    public Map<String, String> getTags() {
        return tags;
    }
}
