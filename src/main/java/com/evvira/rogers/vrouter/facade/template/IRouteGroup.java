/*
 * Registers routes by adding RouteInfo entries to a list and to a map keyed by string.
 */
package com.evvira.rogers.vrouter.facade.template;

import com.evvira.rogers.vrouter.meta.RouteInfo;

import java.util.ArrayList;
import java.util.Map;

public interface IRouteGroup {

    void loadClass(ArrayList<RouteInfo> routeInfosClass);

    void loadPath(Map<String, RouteInfo> routeInfos);
}
