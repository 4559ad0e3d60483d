/*
 * Registers the router's built-in API implementations in group "vrouter", each under a path that
 * names its API. loadClass appends eight RouteMeta entries to the list it is given. loadPath adds
 * none, so no key in the path map leads to these classes. RouteMeta reads each class's @ApiBinding
 * to learn the interfaces it is indexed under.
 */
package com.evvira.rogers.vrouter.routes;

import com.evvira.rogers.vrouter.facade.template.IRouteGroup;
import com.evvira.rogers.vrouter.meta.RouteInfo;
import com.evvira.rogers.vrouter.meta.RouteMeta;
import com.evvira.rogers.vrouter.remote.manager.ActionInvoker;
import com.evvira.rogers.vrouter.remote.manager.ActivityNavigator;
import com.evvira.rogers.vrouter.remote.manager.InstanceMethodInvoker;
import com.evvira.rogers.vrouter.remote.manager.InterceptorChain;
import com.evvira.rogers.vrouter.remote.manager.MethodInterceptorChain;
import com.evvira.rogers.vrouter.remote.manager.RemoteContentProviderManager;
import com.evvira.rogers.vrouter.remote.manager.RemoteEventDispatcher;
import com.evvira.rogers.vrouter.remote.manager.RemoteServiceManager;
import com.evvira.rogers.vrouter.type.RouteType;

import java.util.ArrayList;
import java.util.Map;

/**
 * Group "vrouter": each SDK implementation, found as with(api, "vrouter", path) under the
 * interfaces of its @ApiBinding. The last argument asks for one shared instance; the two
 * invokers hold one call's state and are built afresh each time.
 */
public class VRouter$$Group$$vrouter implements IRouteGroup {

    @Override
    public void loadClass(ArrayList<RouteInfo> routeInfosClass) {
        // Arguments: route type, implementation class, path, group, and the sharing flag. Entries
        // are appended, so loading the same list twice would add each class twice.
        routeInfosClass.add(new RouteMeta(RouteType.API, InterceptorChain.class, "InterceptorApi", "vrouter", true));
        routeInfosClass.add(new RouteMeta(RouteType.API, ActivityNavigator.class, "ActivityApi", "vrouter", true));
        routeInfosClass.add(new RouteMeta(RouteType.API, InstanceMethodInvoker.class, "InvokerApi", "vrouter", false));
        routeInfosClass.add(new RouteMeta(RouteType.API, ActionInvoker.class, "EventInvokeApi", "vrouter", false));
        routeInfosClass.add(new RouteMeta(RouteType.API, MethodInterceptorChain.class, "MethodInterceptorApi", "vrouter", true));
        // EventApi, RemoteContentProviderManagerApi and RemoteServiceManagerApi are shared like
        // the chain and navigator entries; only the two invoker entries above pass false.
        routeInfosClass.add(new RouteMeta(RouteType.API, RemoteEventDispatcher.class, "EventApi", "vrouter", true));
        routeInfosClass.add(new RouteMeta(RouteType.API, RemoteContentProviderManager.class, "RemoteContentProviderManagerApi", "vrouter", true));
        routeInfosClass.add(new RouteMeta(RouteType.API, RemoteServiceManager.class, "RemoteServiceManagerApi", "vrouter", true));
    }

    @Override
    public void loadPath(Map<String, RouteInfo> routeInfos) {
    }
}
