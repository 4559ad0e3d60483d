/*
 * Dispatches a named event to a routed class, either in this process or through a remote API. The
 * constructor fetches an IRemoteEventApi through the router and stores it as this postcard's API.
 * In arrive, the event is handled locally when processName is the current process: the destination
 * is built with a no-argument injector and eventName is invoked on it through an IInvokerApi.
 * Otherwise the whole postcard is passed to the remote API. Params, event name, process name and
 * class-loader index are set through fluent setters beforehand and read back through getters.
 * navigation runs the interceptor chain and returns the VRouterResult that is left as the result.
 */
package com.evvira.rogers.vrouter.facade;

import com.evvira.rogers.vrouter.logistics.LogisticsCenter;
import com.evvira.rogers.vrouter.remote.manager.ConstructorInjector;
import com.evvira.rogers.vrouter.meta.RouteSimple;
import com.evvira.rogers.vrouter.entity.InvokeResult;
import com.evvira.rogers.vrouter.entity.VRouterResult;
import com.evvira.rogers.vrouter.exception.HandlerException;
import com.evvira.rogers.vrouter.util.ClassRegistry;
import com.evvira.rogers.vrouter.facade.api.IInvokerApi;
import com.evvira.rogers.vrouter.facade.api.IRemoteEventApi;
import com.evvira.rogers.vrouter.facade.callback.NavigationCallback;
import com.evvira.rogers.vrouter.facade.callback.SimpleNaviCallback;
import com.evvira.rogers.vrouter.facade.template.IInterceptor;
import com.evvira.rogers.vrouter.launcher.VRouter;

import java.util.HashMap;
import java.util.Map;

/**
 * 事件明信片类
 *
 */
public class RouteEventPostcard extends AbsRoutePostcard<IRemoteEventApi, RouteSimple> {

    /**
     * Later puts overwrite earlier values for the same key, and the event entity shares this map
     * under a fixed key.
     */
    private final Map<String, Object> params = new HashMap<>();
    private String processName;
    private String eventName;
    private String classLoaderIndex;

    /**
     * Set in realArrive and also wrapped into the result there.
     */
    private Object classInstance;

    public RouteEventPostcard(AbsMetaHandler handler) {
        super(handler, RouteSimple.class);

        // set api
        VRouter.with(IRemoteEventApi.class, "vrouter", "EventApi").toApi().greenChannel().syncExec()
                .navigateToApi(new SimpleNaviCallback() {
            @Override
            public void onArrival(AbsRoutePostcard postcard) {
                setAPI((IRemoteEventApi) postcard.getResult());
            }
        });
    }

    public RouteEventPostcard asyncExec() {
        setTimeOut(-1L);
        return this;
    }

    public RouteEventPostcard greenChannel() {
        setGreenChannel(true);
        return this;
    }

    public RouteEventPostcard registerInterceptor(IInterceptor interceptor) {
        innerRegisterInterceptor(interceptor);
        return this;
    }

    public RouteEventPostcard syncExec() {
        setTimeOut(0L);
        return this;
    }

    public RouteEventPostcard syncExec(long timeOut) {
        // non-positive timeouts fall back to 1000 ms
        setTimeOut(timeOut <= 0L ? 1000L : timeOut);
        return this;
    }

    @Override
    protected void arrive(final NavigationCallback navigationCallback) {
        final RouteSimple realRouteMeta = obtainRouteMeta(navigationCallback);
        if (null == realRouteMeta) {
            return;
        }

        // current process
        if (ClassRegistry.isCurrentProcess(processName)) {
            realArrive(realRouteMeta, navigationCallback);
            return;
        }

        // otherwise hand the event to the remote api
        try {
            IRemoteEventApi api = getAPI();
            if (null == api) {
                throw new HandlerException("Send RemoteEvent error, IRemoteEventApi is null");
            }

            // cancel
            setResult(VRouterResult.cancel());

            api.callRemoteApi(this, navigationCallback);
        } catch (Exception exception) {
            // Exceptions are reported with code 4, the same code realArrive uses, while a failed
            // invocation uses code 5.
            callOnInterrupt(VRouterResult.failWithData(exception, 4, ""), navigationCallback);
        }
    }

    private void realArrive(final RouteSimple routeSimple, final NavigationCallback navigationCallback) {
        try {
            Class<?> eventClass = routeSimple.getDestination();
            // call current class method
            classInstance = LogisticsCenter.createInstance(eventClass, true, new ConstructorInjector(eventClass, new Object[0]));
            if (!eventClass.isInstance(classInstance)) {
                throw new HandlerException("Construct instance " + classInstance + " is not " + eventClass.getName());
            }

            // When the invocation succeeds, nothing below replaces this result, so navigation()
            // returns it.
            setResult(VRouterResult.cancelWithData(classInstance));
            // The arguments passed after the null callback become the invoker's constructor
            // arguments: the event name, this postcard and a null factory.
            InvokeResult invokeResult = VRouter.with(IInvokerApi.class, "vrouter", "EventInvokeApi").toApi()
                    .syncExec().greenChannel()
                    .navigateToApi(null, eventName, this, null)
                    .invoke(navigationCallback);

            // A null or unsuccessful result interrupts with code 5 and carries the invoke payload
            // when one exists.
            if (null == invokeResult || !invokeResult.success) {
                callOnInterrupt(VRouterResult.failWithData(
                        invokeResult != null ? invokeResult.result : null,
                        5, "Invoke result fail"), navigationCallback);
            }
        } catch (Exception exception) {
            callOnInterrupt(VRouterResult.failWithData(exception, 4, "Call event method error!"), navigationCallback);
        }
    }

    public String getClassLoaderIndex() {
        return classLoaderIndex;
    }

    public String getEventName() {
        return eventName;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    /**
     * get process name
     *
     * @return process name
     */
    public String getProcessName() {
        return processName;
    }

    /**
     * Runs the interceptors and the event immediately
     *
     * @return the event result
     */
    public VRouterResult navigation(final NavigationCallback navigationCallback) {
        handleInterceptor(navigationCallback);
        // Every result this class stores is a VRouterResult, which the cast relies on.
        return (VRouterResult) getResult();
    }

    public VRouterResult navigation() {
        return navigation(null);
    }

    /**
     * put param to current event.
     */
    public RouteEventPostcard putParam(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public RouteEventPostcard putParams(Map<String, Object> params) {
        // A null map is ignored; entries already present are overwritten by those in the given
        // map.
        if (null != params) {
            this.params.putAll(params);
        }
        return this;
    }

    public RouteEventPostcard setClassLoaderIndex(String index) {
        this.classLoaderIndex = index;
        return this;
    }

    public RouteEventPostcard setEvenEntity(Object message) {
        // Stored in the params map under a fixed key, so it travels with the other params and
        // replaces any earlier entity.
        params.put("VRouterKeyEventEntity", message);
        return this;
    }

    public RouteEventPostcard setEventName(String name) {
        this.eventName = name;
        return this;
    }

    public RouteEventPostcard setProcessName(String processName) {
        this.processName = processName;
        return this;
    }
}
