package com.evvira.rogers.vrouter.routes;

import com.evvira.rogers.vrouter.facade.template.IRouteGroup;
import com.evvira.rogers.vrouter.meta.InterceptedRoute;
import com.evvira.rogers.vrouter.meta.RouteInfo;
import com.evvira.rogers.vrouter.type.RouteType;
import com.tencent.iwan.activity.DownloadListActivity;
import com.tencent.iwan.activity.ReceivedGiftActivity;

import java.util.ArrayList;
import java.util.Map;

/**
 * Pages of the home module, keyed path + "__" (no group, no name), each an InterceptedRoute of
 * RouteType.ACTIVITY. Its routes, as AppRouter opens them:
 * "/home/downloadlist" is activity.DownloadListActivity and "/home/receivedgift" is
 * activity.ReceivedGiftActivity.
 */
public class VRouter$$Group$$home implements IRouteGroup {

    @Override
    public void loadClass(ArrayList<RouteInfo> routeInfosClass) {
    }

    @Override
    public void loadPath(Map<String, RouteInfo> routeInfos) {
        routeInfos.put("/home/downloadlist__", new InterceptedRoute(RouteType.ACTIVITY, DownloadListActivity.class,
                "/home/downloadlist", "", ""));
        routeInfos.put("/home/receivedgift__", new InterceptedRoute(RouteType.ACTIVITY, ReceivedGiftActivity.class,
                "/home/receivedgift", "", ""));
    }
}
