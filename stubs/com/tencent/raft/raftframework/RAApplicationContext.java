// Stand-in for RAFT's service registry (not served): the application context given to startup,
// and a map from each service interface to the provider the app registered for it. A lookup of an
// interface hands back the service lazily: it is made on the first call made through it, so a
// module may look a service up before the start has configured it. A "Singleton" service is then
// kept; a "Prototype" one is made for every lookup.
package com.tencent.raft.raftframework;

import android.content.Context;

import com.tencent.raft.raftframework.service.api.ServiceWrapper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

public class RAApplicationContext {
    private static final RAApplicationContext GLOBAL = new RAApplicationContext();

    private final Map<Class<?>, IServiceProvider> providers = new HashMap<>();
    private final Map<Object, Object> singletons = new HashMap<>();
    private volatile Context context;

    public static RAApplicationContext getGlobalContext() {
        return GLOBAL;
    }

    public void startup(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Registers the provider of a service; a later registration of the same interface replaces it.
     */
    public synchronized void registerService(Class<?> service, IServiceProvider provider) {
        providers.put(service, provider);
        singletons.remove(service);
    }

    /**
     * The registered service, or null when none is registered for the interface.
     */
    public synchronized <T> T getService(Class<T> service) {
        IServiceProvider provider = providers.get(service);
        if (provider == null) {
            return null;
        }
        if (!service.isInterface()) {
            return obtain(service, service, provider);
        }
        Object[] made = new Object[1];
        return service.cast(Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[] {service},
                (proxy, method, args) -> {
                    synchronized (this) {
                        if (made[0] == null) {
                            made[0] = obtain(service, service, provider);
                        }
                    }
                    try {
                        return method.invoke(made[0], args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                }));
    }

    /**
     * The service the given provider makes; a "Singleton" one is kept per provider class.
     */
    public synchronized <T> T getService(Class<T> service, IServiceProvider provider) {
        return obtain(service, provider.getClass(), provider);
    }

    private <T> T obtain(Class<T> service, Object key, IServiceProvider provider) {
        Object instance = singletons.get(key);
        if (instance == null) {
            ServiceWrapper wrapper = provider.provide();
            instance = wrapper.getService();
            if ("Singleton".equals(wrapper.getScope())) {
                singletons.put(key, instance);
            }
        }
        return service.cast(instance);
    }
}
