/*
 * Resolves a route to an instance of its destination class, built through an injector. The public
 * navigateToApi overloads look up the route meta, pick an injector or default to one, store it
 * with setAPI and check that it exposes a constructor. They then run the interceptor chain, after
 * which arrive creates the instance through LogisticsCenter and stores it as the result. The
 * navigation path returns that result only when it is an instance of the destination class, so
 * every failure ends as null. Builder methods set the timeout mode, the green channel and
 * interceptors before navigation.
 */
package com.evvira.rogers.vrouter.facade;

import com.evvira.rogers.vrouter.logistics.LogisticsCenter;
import com.evvira.rogers.vrouter.meta.RouteMeta;
import com.evvira.rogers.vrouter.exception.HandlerException;
import com.evvira.rogers.vrouter.facade.api.IInjectorApi;
import com.evvira.rogers.vrouter.facade.callback.NavigationCallback;
import com.evvira.rogers.vrouter.facade.template.IInterceptor;
import com.evvira.rogers.vrouter.remote.manager.ConstructorInjector;

import java.lang.reflect.Constructor;

/**
 * Postcard that resolves a route to an API instance
 *
 */
public class RouteApiPostcard<T> extends AbsRoutePostcard<IInjectorApi<T>, RouteMeta> {

    public RouteApiPostcard(AbsMetaHandler handler) {
        super(handler, RouteMeta.class);
    }

    @Override
    protected void arrive(NavigationCallback navigationCallback) {
        // Reads the injector that the private navigateToApi stored with setAPI; it is null only if
        // no navigation path set one.
        IInjectorApi<T> injector = getAPI();
        if (injector == null) {
            callOnInterrupt(new HandlerException("Error! RouteApiPostcard: api -> IInjectorApi is null"), navigationCallback);
            return;
        }
        RouteMeta routeMeta = getMeta();
        Object apiObject = null;
        // If construction throws, the exception becomes the result and the route is interrupted
        // without reaching the null branch below.
        try {
            apiObject = LogisticsCenter.createInstance(routeMeta.getDestination(), routeMeta.isEnabled(), injector);
        } catch (Exception e) {
            setResult(e);
            callOnInterrupt(navigationCallback);
            return;
        }

        // A null instance without an exception is turned into a HandlerException result, so the
        // isInstance check in navigateToApi returns null.
        if (apiObject == null) {
            setResult(new HandlerException("Construct provider error!"));
            callOnInterrupt(navigationCallback);
        } else {
            setResult(apiObject);
            callOnArrival(navigationCallback);
        }
    }

    public RouteApiPostcard<T> asyncExec() {
        // Stores -1, while syncExec() stores 0 and syncExec(long) a positive value, so the three
        // execution modes map to distinct timeouts.
        setTimeOut(-1L);
        return this;
    }

    public RouteApiPostcard<T> greenChannel() {
        setGreenChannel(true);
        return this;
    }

    /**
     * return dynamic API Object
     *
     * @return the dynamic API object or null
     */
    public T navigateToApi() {
        return navigateToApi((NavigationCallback) null);
    }

    public RouteApiPostcard<T> registerInterceptor(IInterceptor interceptor) {
        innerRegisterInterceptor(interceptor);
        return this;
    }

    public RouteApiPostcard<T> syncExec() {
        setTimeOut(0L);
        return this;
    }

    /**
     * return dynamic API Object
     *
     * @return the dynamic API object or null
     */
    public T navigateToApi(final NavigationCallback navigationCallback) {
        // Passes on whatever injector was stored before, possibly null, in which case the private
        // overload builds a no-argument ConstructorInjector.
        return navigateToApi((IInjectorApi<T>) getAPI(), navigationCallback);
    }

    public RouteApiPostcard<T> syncExec(long timeOut) {
        // non-positive timeouts fall back to 1000 ms
        setTimeOut(timeOut <= 0L ? 1000L : timeOut);
        return this;
    }

    /**
     * return dynamic API Object
     *
     * @return the dynamic API object or null
     */
    public T navigateToApi(final NavigationCallback navigationCallback, Object... args) {
        RouteMeta routeMeta = obtainRouteMeta(navigationCallback);
        if (null == routeMeta) {
            return null;
        }

        Class<? extends T> clazz = routeMeta.getDestination();
        // The extra args go into a ConstructorInjector for the destination class, which replaces
        // any injector stored earlier.
        return navigateToApi(routeMeta, new ConstructorInjector<>(clazz, args), navigationCallback);
    }

    /**
     * return dynamic API Object
     *
     * @return the dynamic API object or null
     */
    public T navigateToApi(IInjectorApi<T> api, final NavigationCallback navigationCallback) {
        RouteMeta routeMeta = obtainRouteMeta(navigationCallback);
        if (null == routeMeta) {
            return null;
        }
        return navigateToApi(routeMeta, api, navigationCallback);
    }

    private T navigateToApi(RouteMeta routeMeta, IInjectorApi<T> api, final NavigationCallback navigationCallback) {
        if (null == api) {
            // default api.
            api = new ConstructorInjector<>(getMeta().getDestination(), new Object[0]);
        }

        // Set api for CallBackAdapter use
        setAPI(api);
        try {
            Class<?> apiClass = routeMeta.getDestination();
            // The constructor is checked before any interceptor runs, so a class without a usable
            // constructor fails without running the chain.
            Constructor constructor = api.getClassConstructor();
            if (null == constructor) {
                throw new HandlerException("Get class constructor error!");
            }
            handleInterceptor(navigationCallback);
            Object result = getResult();
            // If the chain was interrupted, the result holds an exception or is unset, so
            // isInstance is false and null is returned.
            return apiClass.isInstance(result) ? (T) result : null;
        } catch (Exception exception) {
            // Failures from the constructor check or the interceptor chain become the result and
            // trigger the interrupt callback, and the method then returns null.
            setResult(exception);
            callOnInterrupt(navigationCallback);
        }
        return null;
    }
}
