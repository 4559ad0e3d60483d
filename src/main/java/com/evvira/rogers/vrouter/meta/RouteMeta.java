/*
 * Route metadata adding an enabled flag and the interfaces the target exposes, with both
 * interceptors and interfaces read from an ApiBinding annotation on the target class.
 */
package com.evvira.rogers.vrouter.meta;

import com.evvira.rogers.vrouter.annotation.ApiBinding;
import com.evvira.rogers.vrouter.type.RouteType;

public class RouteMeta extends RouteInfo {

    protected Class<?>[] interfaces;
    protected boolean enabled;

    public RouteMeta() {

    }

    public Class<?>[] getInterfaces() {
        return interfaces;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public RouteMeta(RouteType type, Class<?> targetClass,
                     String path, String name, boolean enabled) {
        super(type, targetClass, path, name);
        this.enabled = enabled;
        // Without ApiBinding both arrays stay null; a null targetClass throws NullPointerException
        // here.
        if (targetClass.isAnnotationPresent(ApiBinding.class)) {
            ApiBinding apiBinding = targetClass.getAnnotation(ApiBinding.class);
            interceptors = apiBinding.interceptors();
            interfaces = apiBinding.interfaces();
        }
    }
}
