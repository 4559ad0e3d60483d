/*
 * Base route description holding path, name, target class and interceptor classes; fields are
 * protected so subclass constructors fill interceptors from annotations.
 */
package com.evvira.rogers.vrouter.meta;

import com.evvira.rogers.vrouter.type.RouteType;

public class RouteInfo implements Cloneable {

    protected String path;
    protected Class<?>[] interceptors;

    protected Class<?> targetClass;

    protected String name;

    /**
     * Leaves every field null.
     */
    public RouteInfo() {
    }

    public Class<?> getTargetClass() {
        return targetClass;
    }

    /**
     * The same class as getTargetClass, raw, for the postcards that build it through injectors.
     */
    public Class getDestination() {
        return targetClass;
    }

    public String getName() {
        return name;
    }

    public Class<?>[] getInterceptors() {
        // Returns the stored array itself, null unless a subclass set it.
        return interceptors;
    }

    public String getPath() {
        return path;
    }

    public RouteInfo(RouteType type, Class<?> targetClass, String path, String name) {
        this.targetClass = targetClass;
        this.path = path;
        this.name = name;
    }
}
