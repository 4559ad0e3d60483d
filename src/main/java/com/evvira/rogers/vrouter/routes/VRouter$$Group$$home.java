package com.evvira.rogers.vrouter.routes;

import com.evvira.rogers.vrouter.facade.template.IRouteGroup;
import com.evvira.rogers.vrouter.meta.RouteInfo;

import java.util.ArrayList;
import java.util.Map;

/**
 * Pages of the home module, keyed path + "__" (no group, no name), each an InterceptedRoute of
 * RouteType.ACTIVITY. Its routes, as AppRouter opens them:
 * "/home/downloadlist" is activity.DownloadListActivity and "/home/receivedgift" is
 * activity.ReceivedGiftActivity; each is listed here once its Activity is in the build.
 */
public class VRouter$$Group$$home implements IRouteGroup {

    @Override
    public void loadClass(ArrayList<RouteInfo> routeInfosClass) {
    }

    @Override
    public void loadPath(Map<String, RouteInfo> routeInfos) {
    }
}
