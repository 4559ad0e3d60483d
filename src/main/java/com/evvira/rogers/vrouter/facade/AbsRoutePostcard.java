/*
 * Holds the state and steps shared by every navigation request. A caller first resolves the target
 * through obtainRouteMeta, which asks the meta handler and caches a result of the expected META
 * type. It then runs handleInterceptor, which either goes straight on or passes the postcard to
 * the interceptor API before calling the subclass's arrive. Outcomes go back through the callOn
 * helpers to an optional NavigationCallback, and the result field carries whatever an interrupt or
 * arrival produced.
 */
package com.evvira.rogers.vrouter.facade;

import androidx.annotation.NonNull;

import com.evvira.rogers.vrouter.exception.ArriveException;
import com.evvira.rogers.vrouter.exception.HandlerException;
import com.evvira.rogers.vrouter.facade.api.IInterceptorApi;
import com.evvira.rogers.vrouter.facade.callback.InterceptorCallback;
import com.evvira.rogers.vrouter.facade.callback.NavigationCallback;
import com.evvira.rogers.vrouter.facade.template.IInterceptor;
import com.evvira.rogers.vrouter.logistics.LogisticsCenter;
import com.evvira.rogers.vrouter.meta.RouteInfo;

import java.util.ArrayList;

public abstract class AbsRoutePostcard<API, META extends RouteInfo> {
    /**
     * Timeout substituted by RouteActivityPostcard.syncExec(long) when the value passed is zero or
     * negative.
     */
    public static final int DEFAULT_TIMEOUT = 1000;

    /**
     * Expected RouteInfo subtype; obtainRouteMeta rejects any resolved meta that is not an
     * instance of it.
     */
    private final Class<META> metaClass;
    private API API;
    /**
     * Cached once obtainRouteMeta accepts a meta; while it is null, every call asks the meta
     * handler again.
     */
    private META meta = null;
    private boolean greenChannel;
    private final ArrayList<IInterceptor> interceptors = new ArrayList<>();
    private long timeOut = 0;
    private Object result;
    private final AbsMetaHandler metaHandler;

    public AbsRoutePostcard(AbsMetaHandler metaHandler, Class<META> metaClass) {
        this.metaHandler = metaHandler;
        this.metaClass = metaClass;
    }

    protected abstract void arrive(NavigationCallback callback);

    protected void callOnArrival(NavigationCallback callback) {
        if (null != callback) {
            callback.onArrival(this);
        }
    }

    protected void callOnFound(NavigationCallback callback) {
        if (null != callback) {
            callback.onFound(this);
        }
    }

    /**
     * Records the result before notifying, so getResult inside onInterrupt already returns it; the
     * result is stored even when the callback is null.
     */
    protected void callOnInterrupt(Object result, NavigationCallback callback) {
        this.result = result;
        if (null != callback) {
            callback.onInterrupt(this);
        }
    }

    protected void callOnInterrupt(NavigationCallback callback) {
        if (null != callback) {
            callback.onInterrupt(this);
        }
    }

    protected void callOnLost(NavigationCallback callback) {
        if (null != callback) {
            callback.onLost(this);
        }
    }

    public API getAPI() {
        return API;
    }

    /**
     * Returns a copy, so callers cannot change the registered interceptors through it.
     */
    public ArrayList<IInterceptor> getInterceptors() {
        return new ArrayList<>(interceptors);
    }

    public META getMeta() {
        return meta;
    }

    public Object getResult() {
        return result;
    }

    public long getTimeOut() {
        return timeOut;
    }

    /**
     * @param callback the callback to return postcard.
     */
    protected void handleInterceptor(final NavigationCallback callback) {
        // Adapts the interceptor outcome: continuing calls arrive, and interrupting stores the
        // interceptor's result and then reports onInterrupt.
        handleInterceptor(new InterceptorCallback() {
            @Override
            public void onContinue(AbsRoutePostcard postcard) {
                arrive(callback);
            }

            @Override
            public void onInterrupt(Object result) {
                AbsRoutePostcard.this.result = result;
                callOnInterrupt(callback);
            }
        });
    }

    protected void innerRegisterInterceptor(IInterceptor interceptor) {
        if (interceptor == null) {
            // 跳过空值注册
            return;
        }
        interceptors.add(interceptor);
    }

    public boolean isGreenChannel() {
        return greenChannel;
    }

    protected META obtainRouteMeta(NavigationCallback callback) {
        if (meta != null) {
            return meta;
        }

        // Without a handler there is nothing to resolve, so the callback gets an interrupt
        // carrying a HandlerException and null is returned.
        if (metaHandler == null) {
            callOnInterrupt(new HandlerException("MetaHandler is null!"), callback);
            return null;
        }

        RouteInfo resultMeta = metaHandler.getRouteMeta();
        // isInstance is false for null, so a missing meta also falls into the else branch.
        if (metaClass.isInstance(resultMeta)) {
            callOnFound(callback);
            meta = (META) resultMeta;
            return meta;
        } else {
            // A null meta means no route was found and is reported as lost; a non-null meta of the
            // wrong type becomes an interrupt whose result is an ArriveException holding that
            // meta.
            if (resultMeta == null) {
                callOnLost(callback);
            } else {
                callOnInterrupt(
                        new ArriveException("Type error, route meta is "
                                + resultMeta + ". It should be " + metaClass.getSimpleName(), resultMeta), callback);
            }
            return null;
        }
    }

    protected void setAPI(API API) {
        this.API = API;
    }

    protected void setGreenChannel(boolean greenChannel) {
        this.greenChannel = greenChannel;
    }

    public void setResult(Object result) {
        this.result = result;
    }

    protected void setTimeOut(long timeOut) {
        this.timeOut = timeOut;
    }

    /**
     * Handle @link {com.evvira.rogers.vrouter.facade.template.IInterceptor}
     *
     * @param callback the callback to return postcard.
     */
    protected void handleInterceptor(@NonNull InterceptorCallback callback) {
        // Green-channel postcards skip interceptors entirely, and so does every postcard while
        // LogisticsCenter supplies no interceptor API.
        if (isGreenChannel()) {
            callback.onContinue(this);
        } else {
            IInterceptorApi interceptorApi = LogisticsCenter.getInterceptorApi();
            if (interceptorApi == null) {
                callback.onContinue(this);
            } else {
                interceptorApi.handleInterceptions(this, callback);
            }
        }
    }
}
