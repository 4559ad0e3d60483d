/*
 * Resolves route meta for a path plus group and name through LogisticsCenter.findRoute, then
 * builds the invoker, activity or event postcards around it. The first non-null lookup is cached
 * in targetMeta, so every postcard made from one handler sees the same meta; a null result is
 * looked up again on the next call.
 */
package com.evvira.rogers.vrouter.facade;

import android.net.Uri;

import com.evvira.rogers.vrouter.facade.api.IInjectorApi;
import com.evvira.rogers.vrouter.logistics.LogisticsCenter;
import com.evvira.rogers.vrouter.meta.RouteInfo;

public class PathHandler extends AbsMetaHandler {

    private String path;
    private String group;
    private String name;

    public PathHandler(String path, String group, String name) {
        this.path = replaceNull(path);
        this.group = replaceNull(group);
        this.name = replaceNull(name);
    }

    public PathHandler(Uri uri, String group, String name) {
        // A null Uri becomes an empty path; a Uri whose getPath returns null is also turned into
        // an empty string by replaceNull in the main constructor.
        this(uri == null ? "" : uri.getPath(), group, name);
    }

    private RouteInfo targetMeta;

    @Override
    public RouteInfo getRouteMeta() {
        if (targetMeta == null) {
            targetMeta = LogisticsCenter.findRoute(path, group, name);
        }
        return targetMeta;
    }

    public RouteClassPostcard toInvoker() {
        return new RouteClassPostcard(this);
    }

    public RouteClassPostcard toInvoker(Object... args) {
        return new RouteClassPostcard(this, args);
    }

    public RouteClassPostcard toInvoker(IInjectorApi injector) {
        return new RouteClassPostcard(this, injector);
    }

    public RouteActivityPostcard toActivity() {
        return new RouteActivityPostcard(this);
    }

    public RouteEventPostcard toEventCenter() {
        return new RouteEventPostcard(this);
    }
}
