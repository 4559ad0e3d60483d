// Stand-in for QAPM's issue kinds (Tencent QAPM, not served): the custom report, with its plugin
// number and type name.
package com.tencent.qapmsdk.base.config;

public enum BlameType {
    CUSTOMS(141, "customs");

    public final int plugin;
    public final String type;

    BlameType(int plugin, String type) {
        this.plugin = plugin;
        this.type = type;
    }
}
