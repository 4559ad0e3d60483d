package com.evvira.rogers.vrouter.routes;

import com.evvira.rogers.vrouter.facade.template.IRouteGroup;
import com.evvira.rogers.vrouter.meta.InterceptedRoute;
import com.evvira.rogers.vrouter.meta.RouteInfo;
import com.evvira.rogers.vrouter.type.RouteType;
import com.tencent.iwan.account.service.LoginActivity;

import java.util.ArrayList;
import java.util.Map;

/**
 * Pages of the account module, keyed path + "__" (no group, no name), each an InterceptedRoute
 * of RouteType.ACTIVITY. Its route, as LoginControllerImpl opens it: "/login/loginpge" is
 * account.service.LoginActivity.
 */
public class VRouter$$Group$$account implements IRouteGroup {

    @Override
    public void loadClass(ArrayList<RouteInfo> routeInfosClass) {
    }

    @Override
    public void loadPath(Map<String, RouteInfo> routeInfos) {
        routeInfos.put("/login/loginpge__", new InterceptedRoute(RouteType.ACTIVITY, LoginActivity.class,
                "/login/loginpge", "", ""));
    }
}
