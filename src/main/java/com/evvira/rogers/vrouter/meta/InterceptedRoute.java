/*
 * Route description whose interceptor classes come from an InterceptorBinding annotation on the
 * target class; without it interceptors stays null.
 */
package com.evvira.rogers.vrouter.meta;

import com.evvira.rogers.vrouter.annotation.InterceptorBinding;
import com.evvira.rogers.vrouter.type.RouteType;

public class InterceptedRoute extends RouteInfo {

    public InterceptedRoute() {
    }

    public InterceptedRoute(RouteType type, Class<?> targetClass, String path,
                            String name, String groupName) {
        super(type, targetClass, path, name);
        // targetClass must be non-null, or this throws NullPointerException.
        if (targetClass.isAnnotationPresent(InterceptorBinding.class)) {
            InterceptorBinding intercept = targetClass.getAnnotation(InterceptorBinding.class);
            interceptors = intercept.interceptors();
        }
    }

}
