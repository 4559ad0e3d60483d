// Stand-in for Beacon's start options (Tencent analytics, not served): whether Beacon starts the
// Qimei device-id SDK itself.
package com.tencent.beacon.event.open;

public class BeaconConfig {
    private final boolean needInitQimei;

    private BeaconConfig(boolean needInitQimei) {
        this.needInitQimei = needInitQimei;
    }

    public static Builder builder() {
        return new Builder();
    }

    public boolean isNeedInitQimei() {
        return needInitQimei;
    }

    public static class Builder {
        private boolean needInitQimei = true;

        public Builder setNeedInitQimei(boolean needInitQimei) {
            this.needInitQimei = needInitQimei;
            return this;
        }

        public BeaconConfig build() {
            return new BeaconConfig(needInitQimei);
        }
    }
}
