/*
 * RouteInfo subclass adding nothing; its constructor leaves every field at its default.
 */
package com.evvira.rogers.vrouter.meta;

public class RouteSimple extends RouteInfo {

    public RouteSimple() {
        super();
    }

}
