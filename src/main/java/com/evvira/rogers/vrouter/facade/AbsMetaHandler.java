/*
 * Base for RouteInfo lookups, with replaceNull mapping null strings to empty ones before a lookup.
 */
package com.evvira.rogers.vrouter.facade;

import com.evvira.rogers.vrouter.meta.RouteInfo;

public abstract class AbsMetaHandler {
    public abstract RouteInfo getRouteMeta();

    protected String replaceNull(String str) {
        if (str == null) {
            str = "";
        }
        return str;
    }
}
