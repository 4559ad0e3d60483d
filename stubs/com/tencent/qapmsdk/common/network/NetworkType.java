// Replacement for QAPM's network kinds (Tencent QAPM, not served), with the names its reports use.
package com.tencent.qapmsdk.common.network;

public enum NetworkType {
    NONE("none"),
    WIFI("wifi"),
    MOBILE("mobile"),
    UNKNOWN("unknown");

    private final String typeName;

    NetworkType(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeName() {
        return typeName;
    }
}
