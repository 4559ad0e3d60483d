package com.evvira.rogers.vrouter.routes;

import com.evvira.rogers.vrouter.facade.template.IRouteGroup;
import com.evvira.rogers.vrouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Route root of the home module. Its pages are opened as with(path) and so sit in group "".
 */
public class VRouter$$Root$$home implements IRouteRoot {

    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put("", VRouter$$Group$$home.class);
    }
}
