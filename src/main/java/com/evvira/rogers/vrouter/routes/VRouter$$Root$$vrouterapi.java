package com.evvira.rogers.vrouter.routes;

import com.evvira.rogers.vrouter.facade.template.IRouteGroup;
import com.evvira.rogers.vrouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Route root of the router's own module: group "vrouter" holds the SDK implementations.
 */
public class VRouter$$Root$$vrouterapi implements IRouteRoot {

    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put("vrouter", VRouter$$Group$$vrouter.class);
    }
}
