// Stand-in for a Beacon event (Tencent analytics, not served): its code, parameters and kind.
package com.tencent.beacon.event.open;

import java.util.HashMap;
import java.util.Map;

public class BeaconEvent {
    private final String code;
    private final Map<String, String> params;
    private final EventType type;

    private BeaconEvent(String code, Map<String, String> params, EventType type) {
        this.code = code;
        this.params = params;
        this.type = type;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String toString() {
        return code + " " + type + " " + params;
    }

    public static class Builder {
        private String code;
        private Map<String, String> params = new HashMap<>();
        private EventType type = EventType.NORMAL;

        public Builder withCode(String code) {
            this.code = code;
            return this;
        }

        public Builder withParams(Map<String, String> params) {
            this.params = params == null ? new HashMap<>() : new HashMap<>(params);
            return this;
        }

        public Builder withType(EventType type) {
            this.type = type;
            return this;
        }

        public BeaconEvent build() {
            return new BeaconEvent(code, params, type);
        }
    }
}
