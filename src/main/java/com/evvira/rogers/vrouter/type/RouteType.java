package com.evvira.rogers.vrouter.type;

/**
 * Kind of a route entry, passed to the RouteInfo constructors.
 */
public enum RouteType {
    ACTIVITY,
    API
}
