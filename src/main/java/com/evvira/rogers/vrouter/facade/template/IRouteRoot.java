package com.evvira.rogers.vrouter.facade.template;

import java.util.Map;

/**
 * Root of a route table: maps each group name to the IRouteGroup class that holds its routes.
 * Implementations need a public no-argument constructor, since LogisticsCenter builds them by
 * name.
 */
public interface IRouteRoot {

    void loadInto(Map<String, Class<? extends IRouteGroup>> routes);
}
