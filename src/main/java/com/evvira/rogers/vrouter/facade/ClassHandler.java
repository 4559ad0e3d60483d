/*
 * Resolves route meta for a class key through LogisticsCenter.findClassRoute, with null group and
 * name turned into empty strings. A found meta is cached, a null lookup is retried on the next
 * call, and toApi builds API postcards around this handler.
 */
package com.evvira.rogers.vrouter.facade;

import com.evvira.rogers.vrouter.facade.api.IInterceptorApi;
import com.evvira.rogers.vrouter.logistics.LogisticsCenter;
import com.evvira.rogers.vrouter.meta.RouteInfo;

public class ClassHandler<T> extends AbsMetaHandler {

    private final Class<T> cls;
    private final String group;
    private final String name;
    private RouteInfo targetMeta;

    public ClassHandler(Class<T> cls, String group, String name) {
        this.cls = cls;
        this.group = replaceNull(group);
        this.name = replaceNull(name);
    }

    @Override
    public RouteInfo getRouteMeta() {
        if (targetMeta == null) {
            targetMeta = LogisticsCenter.findClassRoute(cls, group, name);
        }
        return targetMeta;
    }

    public RouteApiPostcard<T> toApi() {
        RouteApiPostcard<T> postcard = new RouteApiPostcard<>(this);
        // The interceptor API is routed on the green channel, so reaching it skips
        // handleInterceptor's call into that same API.
        if (cls == IInterceptorApi.class) {
            postcard.greenChannel();
        }
        return postcard;
    }
}
