/*
 * Routes to a class so its methods can be called. toMethod asks the router for an IInvokerApi and
 * gives it the method name, this postcard and a factory that produces the class instance lazily.
 * The instance is created in arrive after the interceptor chain and cached in classInstance, so
 * later factory calls skip the interceptors. arrive uses the injector the caller supplied if there
 * is one, and otherwise builds a ConstructorInjector from the constructor arguments. Invoke
 * interceptors are only collected here and exposed through getInvokeInterceptors.
 */
package com.evvira.rogers.vrouter.facade;

import androidx.annotation.NonNull;

import com.evvira.rogers.vrouter.logistics.LogisticsCenter;
import com.evvira.rogers.vrouter.remote.manager.ConstructorInjector;
import com.evvira.rogers.vrouter.meta.RouteMetaLite;
import com.evvira.rogers.vrouter.entity.InvokeResult;
import com.evvira.rogers.vrouter.exception.HandlerException;
import com.evvira.rogers.vrouter.facade.api.IInjectorApi;
import com.evvira.rogers.vrouter.facade.api.IInvokerApi;
import com.evvira.rogers.vrouter.facade.callback.NavigationCallback;
import com.evvira.rogers.vrouter.facade.template.IInterceptor;
import com.evvira.rogers.vrouter.facade.template.IInvokeInterceptor;
import com.evvira.rogers.vrouter.launcher.VRouter;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

public class RouteClassPostcard extends AbsRoutePostcard<IInjectorApi, RouteMetaLite> {

    /**
     * Kept in registration order with duplicates allowed; this class only adds to it and hands it
     * out.
     */
    private final ArrayList<IInvokeInterceptor> invokeInterceptors = new ArrayList<>();
    /**
     * Null until arrive succeeds and never cleared afterwards, so at most one instance is built
     * per postcard.
     */
    private Object classInstance;
    /**
     * Defaults to an empty array so that generateInjector builds a no-argument injector; passing
     * (Object[]) null to the varargs constructor leaves no injector, and arrive then interrupts.
     */
    private Object[] args = new Object[0];

    public RouteClassPostcard(AbsMetaHandler handler) {
        super(handler, RouteMetaLite.class);
    }

    public RouteClassPostcard(AbsMetaHandler handler, Object... args) {
        this(handler);
        this.args = args;
    }

    public RouteClassPostcard(AbsMetaHandler handler, IInjectorApi injectorApi) {
        this(handler);
        // An injector given here takes precedence over args in generateInjector.
        setAPI(injectorApi);
    }

    public RouteClassPostcard asyncExec() {
        setTimeOut(-1L);
        return this;
    }

    public ArrayList<IInvokeInterceptor> getInvokeInterceptors() {
        return invokeInterceptors;
    }

    public RouteClassPostcard greenChannel() {
        setGreenChannel(true);
        return this;
    }

    public RouteClassPostcard registerInterceptor(IInterceptor interceptor) {
        innerRegisterInterceptor(interceptor);
        return this;
    }

    public void registerInvokeInterceptor(IInvokeInterceptor interceptor) {
        invokeInterceptors.add(interceptor);
    }

    public RouteClassPostcard syncExec() {
        setTimeOut(0L);
        return this;
    }

    @NonNull
    public IInvokerApi toMethod(String methodName) {
        return toMethod(methodName, null);
    }

    @NonNull
    public IInvokerApi toMethod(String methodName, NavigationCallback callback) {
        final RouteClassPostcard cardSelf = this;
        // The three values after the callback become the constructor arguments of the invoker's
        // destination, so the invoker receives the method name, this postcard and the instance
        // factory. If that navigation fails, navigateToApi returns null.
        IInvokerApi invokerApi = VRouter.with(IInvokerApi.class, "vrouter", "InvokerApi")
                .toApi().syncExec().greenChannel().navigateToApi(callback, methodName, cardSelf,
                        new IInvokerApi.InstanceFactory() {
                    @Override
                    public Object getInstance(NavigationCallback callback) {
                        // the class instance is created lazily through the interceptor chain
                        return getClassInstance(callback);
                    }
                });

        return invokerApi;
    }

    private Object getClassInstance(NavigationCallback callback) {
        // 已经初始化的实例直接返回，此为快路径
        if (null != classInstance) {
            return classInstance;
        }

        // 慢路径，等待拦截器全部执行完，调用arrive方法初始化
        handleInterceptor(callback);
        return classInstance;
    }

    public RouteClassPostcard syncExec(long timeOut) {
        // non-positive timeouts fall back to 1000 ms
        setTimeOut(timeOut <= 0L ? 1000L : timeOut);
        return this;
    }

    @Override
    protected void arrive(NavigationCallback navigationCallback) {
        RouteMetaLite realRouteMeta = obtainRouteMeta(navigationCallback);
        if (null == realRouteMeta) {
            return;
        }

        try {
            Class<?> classType = realRouteMeta.getDestination();
            IInjectorApi api = generateInjector(classType);
            if (null == api) {
                throw new HandlerException("Inject provider is null, please bind injector");
            }
            // new current Class Object and init param.
            Object instance = LogisticsCenter.createInstance(classType, realRouteMeta.isEnabled(), api);
            // Also rejects a null instance, since isInstance(null) is false.
            if (!classType.isInstance(instance)) {
                throw new HandlerException("Construct instance " + instance + " is not " + classType.getName());
            }

            classInstance = instance;
            // Callers get the instance wrapped in an InvokeResult, while the raw instance is
            // cached for the factory.
            setResult(new InvokeResult(instance));
            callOnArrival(navigationCallback);
        } catch (Exception exception) {
            // Any failure, including a missing injector, leaves classInstance null, so the next
            // getClassInstance call runs the interceptor chain again.
            callOnInterrupt(exception, navigationCallback);
        }
    }

    private IInjectorApi generateInjector(Class clazz) throws NoSuchMethodException {
        // Prefer an injector set by the caller, otherwise build one from the constructor args
        IInjectorApi apiObject = getAPI();
        if (apiObject == null && args != null) {
            apiObject = new ConstructorInjector(clazz, args);
        }

        if (null != apiObject) {
            // check constructor
            Constructor constructor = apiObject.getClassConstructor();
            if (null == constructor) {
                throw new HandlerException("Get class constructor error!");
            }
            // Stores the injector it built so that a repeated arrive reuses it instead of building
            // another.
            setAPI(apiObject);
        }
        return apiObject;
    }
}
