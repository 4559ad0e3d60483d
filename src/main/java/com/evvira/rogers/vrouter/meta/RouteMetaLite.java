/*
 * Carries RouteMeta's interfaces and enabled fields without any annotation-reading constructor, so
 * they start null and false.
 */
package com.evvira.rogers.vrouter.meta;

public class RouteMetaLite extends RouteInfo {

    protected Class<?>[] interfaces;
    protected boolean enabled;

    public Class<?>[] getInterfaces() {
        return interfaces;
    }

    public boolean isEnabled() {
        return enabled;
    }

}
