/*
 * Resolves routes, interceptors and cached instances for the router on top of the static tables in
 * LogisticsStore. init stores the Application and executor, then registers root and
 * interceptor-group classes by name: roots add group classes per module to the group index, and
 * interceptor groups create global interceptors and index them by priority. findRoute and
 * findClassRoute load a module's groups lazily when a lookup misses. findRouteEntry and
 * findClassRouteEntry scan a class's annotations on first use and cache the result. Table access
 * goes through LogisticsStore's with* helpers, which hold the store's write lock for the whole
 * callback.
 */
package com.evvira.rogers.vrouter.logistics;

import android.app.Application;
import android.util.Log;
import android.util.Pair;
import android.util.SparseArray;

import com.evvira.rogers.vrouter.entity.InvokeInfo;
import com.evvira.rogers.vrouter.exception.HandlerException;
import com.evvira.rogers.vrouter.facade.AbsRoutePostcard;
import com.evvira.rogers.vrouter.facade.RouteClassPostcard;
import com.evvira.rogers.vrouter.facade.api.IInjectorApi;
import com.evvira.rogers.vrouter.facade.api.IInterceptorApi;
import com.evvira.rogers.vrouter.facade.api.IMethodInterceptorApi;
import com.evvira.rogers.vrouter.facade.template.IInterceptor;
import com.evvira.rogers.vrouter.facade.template.IInterceptorGroup;
import com.evvira.rogers.vrouter.facade.template.IInvokeInterceptor;
import com.evvira.rogers.vrouter.facade.template.IProvider;
import com.evvira.rogers.vrouter.facade.template.IRouteGroup;
import com.evvira.rogers.vrouter.facade.template.IRouteRoot;
import com.evvira.rogers.vrouter.launcher.VRouter;
import com.evvira.rogers.vrouter.meta.RouteInfo;
import com.evvira.rogers.vrouter.meta.RouteMeta;
import com.evvira.rogers.vrouter.meta.RouteMetaLite;
import com.evvira.rogers.vrouter.meta.RouteSimple;
import com.evvira.rogers.vrouter.util.AnnotationScanner;
import com.evvira.rogers.vrouter.util.ClassRegistry;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

public class LogisticsCenter {

    /**
     * Set by init and passed to IProvider.init and IInterceptor.init, so anything created before
     * init receives null.
     */
    private static Application mContext;

    /**
     * Set by init. execute() dereferences it directly, so calling execute before init throws a
     * NullPointerException.
     */
    static ThreadPoolExecutor executor;

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    /**
     * Resolves an invoker by path on the meta's target class. The first lookup for a class scans
     * it with collectInvokers and caches the resulting map even when it is empty, so later misses
     * return null without rescanning. The scan runs under the store write lock, so each class is
     * scanned once even with concurrent callers.
     */
    public static InvokeInfo findRouteEntry(final RouteMetaLite meta, final String routePath) {
        return LogisticsStore.withRouteEntries(new LogisticsStore.StoreFunction<Map<Class, Map<String, InvokeInfo>>, InvokeInfo>() {
            @Override
            public InvokeInfo apply(Map<Class, Map<String, InvokeInfo>> classEntries) {
                Class apiClass = meta.getTargetClass();
                Map<String, InvokeInfo> entries = classEntries.get(apiClass);
                if (entries == null) {
                    entries = new HashMap<>();
                    AnnotationScanner.collectInvokers(entries, apiClass);
                    classEntries.put(apiClass, entries);
                }
                return entries.get(routePath);
            }
        });
    }

    //查找action
    public static InvokeInfo findClassRouteEntry(final RouteSimple meta, final String actionName) {
        // Works like findRouteEntry but fills the map with collectActions and looks up by action
        // name. Both methods share routeEntriesByClass keyed by Class, so whichever scanner runs
        // first for a class decides the entries the other one later sees.
        return LogisticsStore.withRouteEntries(new LogisticsStore.StoreFunction<Map<Class, Map<String, InvokeInfo>>, InvokeInfo>() {
            @Override
            public InvokeInfo apply(Map<Class, Map<String, InvokeInfo>> classEntries) {
                Class clazz = meta.getTargetClass();
                Map<String, InvokeInfo> entries = classEntries.get(clazz);
                if (entries == null) {
                    entries = new HashMap<>();
                    AnnotationScanner.collectActions(entries, clazz);
                    classEntries.put(clazz, entries);
                }
                return entries.get(actionName);
            }
        });
    }

    /**
     * With singleton true the instance comes from getSingletonInstance, which caches it per
     * constructor and returns null on any failure. Otherwise injectorApi builds a new object on
     * each call. In both paths an IProvider is given init(mContext) only when it is created.
     */
    public static <T> T createInstance(Class<? extends T> clazz,
                                       boolean singleton,
                                       IInjectorApi<T> injectorApi)
            throws IllegalAccessException, InstantiationException, NoSuchMethodException,
            InvocationTargetException {
        if (singleton) {
            return getSingletonInstance(clazz, injectorApi);
        } else {
            T instance = injectorApi.newInstance();
            initIfProvider(instance);
            return instance;
        }
    }

    /**
     * Resolves the interceptor service through the router itself under module "vrouter" and api
     * "InterceptorApi". The result is cast unchecked and is not cached here.
     */
    public static IInterceptorApi getInterceptorApi() {
        return (IInterceptorApi) VRouter.with(IInterceptorApi.class, "vrouter", "InterceptorApi").toApi().navigateToApi();
    }

    /**
     * The returned list is new on every call, so callers may reorder or extend it without touching
     * the store. SparseArray iterates keys in ascending order, so lower priority numbers run
     * first. For example, priorities 5 and 1 yield the classes of priority 1 first, and classes
     * sharing a priority keep their registration order.
     */
    public static ArrayList<IInterceptor> collectInterceptors(final AbsRoutePostcard routePostcard) {
        return LogisticsStore.withStoreView(new LogisticsStore.StoreFunction<LogisticsStore.StoreView, ArrayList<IInterceptor>>() {
            @Override
            public ArrayList<IInterceptor> apply(LogisticsStore.StoreView view) {
                Map<Class<? extends IInterceptor>, IInterceptor> interceptors = view.getGlobalInterceptors();
                // Globals come first, ordered by the priority kept in interceptorIndex. Then come
                // the route's declared interceptors and finally the postcard's own. With a null
                // postcard, only globals are returned.
                ArrayList<IInterceptor> target = new ArrayList<>();
                SparseArray<ArrayList<Class<? extends IInterceptor>>> index = view.getInterceptorIndex();
                for (int i = 0; i < index.size(); i++) {
                    for (Class<? extends IInterceptor> globalClass : index.valueAt(i)) {
                        IInterceptor global = interceptors.get(globalClass);
                        if (global != null) {
                            target.add(global);
                        }
                    }
                }
                if (routePostcard != null) {
                    // instantiateInterceptors skips classes already registered as globals, so a
                    // class that is both global and declared on the route appears once. The
                    // postcard's own interceptors are appended without a duplicate check.
                    target.addAll(instantiateInterceptors(routePostcard.getMeta(), interceptors, view.getInterceptorsByClass()));
                    target.addAll(routePostcard.getInterceptors());
                }
                return target;
            }
        });
    }

    /**
     * Returns the route's declared interceptor classes, minus globals, in declaration order. A
     * null routeMeta or a null class array gives an empty list. The caller owns the locking of
     * local: collectInterceptors passes interceptorsByClass while holding the store write lock.
     */
    @SuppressWarnings("unchecked")
    public static ArrayList<IInterceptor> instantiateInterceptors(RouteInfo routeMeta,
                                                                  final Map<Class<? extends IInterceptor>, IInterceptor> globals,
                                                                  Map<Class<? extends IInterceptor>, IInterceptor> local) {
        ArrayList<IInterceptor> target = new ArrayList<>();
        Class[] interceptors = routeMeta != null ? routeMeta.getInterceptors() : null;
        if (interceptors == null) {
            return target;
        }
        for (Class interceptorClass : interceptors) {
            if (globals.containsKey(interceptorClass)) {
                continue;
            }
            IInterceptor interceptor = local.get(interceptorClass);
            // Route-local interceptors are created with the no-arg constructor and cached for
            // reuse. Like globals, init(mContext) is called on them. A class that fails to
            // instantiate or init is silently left out.
            if (interceptor == null) {
                try {
                    // Class.newInstance needs an accessible no-arg constructor. Otherwise it
                    // throws, and the outer catch drops the class.
                    IInterceptor created = (IInterceptor) interceptorClass.newInstance();
                    created.init(mContext);
                    interceptor = created;
                    try {
                        // The put has its own catch, so if caching fails the created interceptor
                        // is still returned for this call.
                        local.put(interceptorClass, interceptor);
                    } catch (Exception ignore) {
                    }
                } catch (Exception ignore) {
                }
            }
            if (interceptor != null) {
                target.add(interceptor);
            }
        }
        return target;
    }

    /**
     * Same lookup as getInterceptorApi, under api "MethodInterceptorApi".
     */
    public static IMethodInterceptorApi getMethodInterceptorApi() {
        return (IMethodInterceptorApi) VRouter.with(IMethodInterceptorApi.class, "vrouter", "MethodInterceptorApi").toApi().navigateToApi();
    }

    /**
     * Order is the postcard's own interceptors, then the target's interfaces that implement
     * IInvokeInterceptor, then the invoker's declared classes. The meta is cast to RouteMetaLite,
     * so a postcard carrying another meta type throws ClassCastException.
     */
    public static ArrayList<IInvokeInterceptor> collectInvokeInterceptors(final RouteClassPostcard routePostcard, final InvokeInfo invokeInfo) {
        return LogisticsStore.withInvokeInterceptors(new LogisticsStore.StoreFunction<Map<Class<? extends IInvokeInterceptor>, IInvokeInterceptor>, ArrayList<IInvokeInterceptor>>() {
            @Override
            public ArrayList<IInvokeInterceptor> apply(Map<Class<? extends IInvokeInterceptor>, IInvokeInterceptor> global) {
                RouteMetaLite classMeta = (RouteMetaLite) routePostcard.getMeta();
                // Copying the postcard's list keeps the additions below from changing the
                // postcard.
                ArrayList<IInvokeInterceptor> target = new ArrayList<>(routePostcard.getInvokeInterceptors());
                Class[] interfaces = classMeta.getInterfaces();
                ArrayList<Class<? extends IInvokeInterceptor>> interceptors = AnnotationScanner.filterAssignable(interfaces, IInvokeInterceptor.class);
                interceptors.addAll(invokeInfo.interceptors);

                for (Class<? extends IInvokeInterceptor> interceptorClass : interceptors) {
                    // A shared instance from the store is reused when one is registered for the
                    // class. Otherwise a new one is built on every call and never stored.
                    IInvokeInterceptor interceptor = global.get(interceptorClass);
                    if (interceptor == null) {
                        try {
                            // Unlike route interceptors, no init(mContext) is called here. A class
                            // that fails to construct is silently dropped.
                            interceptor = interceptorClass.newInstance();
                        } catch (Exception ignore) {
                        }
                    }
                    if (interceptor != null) {
                        target.add(interceptor);
                    }
                }
                return target;
            }
        });
    }

    public static RouteInfo findClassRoute(final Class clazz,
                                          final String module,
                                          final String api) {
        // Key must equal the name_path key written by indexRoutes, so a hit needs the RouteInfo's
        // name to equal module and its path to equal api. For example, module "home" and api
        // "Login" give "home_Login".
        final String key = module + "_" + api;
        return LogisticsStore.withStoreView(new LogisticsStore.StoreFunction<LogisticsStore.StoreView, RouteInfo>() {
            @Override
            public RouteInfo apply(LogisticsStore.StoreView view) {
                Map<Class, Map<String, RouteInfo>> storage = view.getRoutesByClass();
                Map<String, RouteInfo> matchedMeta = storage.get(clazz);
                // A miss on the class triggers loading of the module's groups and one retry.
                // Because loadRouteGroup returns true whenever the module has groups, a class that
                // stays absent reloads those groups on every call.
                if (matchedMeta == null && loadRouteGroup(module, view)) {
                    matchedMeta = storage.get(clazz);
                }
                if (matchedMeta != null) {
                    return matchedMeta.get(key);
                }
                return null;
            }
        });
    }

    public static RouteInfo findRoute(final String group,
                                     final String module,
                                     final String api) {
        // For example, group "app", module "home" and api "Login" give "app_home_Login". The retry
        // hits only if a loaded group's loadPath wrote exactly this key into routeMetaByPath.
        final String key = group + "_" + module + "_" + api;
        return LogisticsStore.withStoreView(new LogisticsStore.StoreFunction<LogisticsStore.StoreView, RouteInfo>() {
            @Override
            public RouteInfo apply(LogisticsStore.StoreView view) {
                Map<String, RouteInfo> storage = view.getRouteMetaByPath();
                RouteInfo matchedMeta = storage.get(key);
                if (matchedMeta == null && loadRouteGroup(module, view)) {
                    matchedMeta = storage.get(key);
                }
                return matchedMeta;
            }
        });
    }

    /**
     * Caches one instance per class and constructor. The check and the creation both run under the
     * store write lock, so concurrent callers share a single object. A null constructor from
     * injectorApi yields null without creating anything, and any exception is swallowed and also
     * yields null.
     */
    public static <T> T getSingletonInstance(final Class<? extends T> clazz, final IInjectorApi<T> injectorApi) {
        return LogisticsStore.withConstructors(new LogisticsStore.StoreFunction<Map<Class, Map<Constructor, Object>>, T>() {
            @Override
            @SuppressWarnings("unchecked")
            public T apply(Map<Class, Map<Constructor, Object>> storage) {
                Map<Constructor, Object> container = storage.get(clazz);
                if (container == null) {
                    container = new HashMap<>();
                    storage.put(clazz, container);
                }
                T instance = null;
                try {
                    Constructor targetConstructor = injectorApi.getClassConstructor();
                    if (targetConstructor != null) {
                        instance = (T) container.get(targetConstructor);
                        if (instance == null) {
                            instance = injectorApi.newInstance();
                            initIfProvider(instance);
                            container.put(targetConstructor, instance);
                        }
                    }
                } catch (Exception ignore) {
                }
                return instance;
            }
        });
    }

    public static void init(Application context, ThreadPoolExecutor tpe) {
        // Context and executor are stored before registration because registerInterceptors calls
        // init(mContext) on each global interceptor as it is created.
        mContext = context;
        executor = tpe;
        try {
            long startTime = System.currentTimeMillis();
            registerAllRoots();
            VRouter.logger.info("VRouter::", "Load root element finished, cost " + (System.currentTimeMillis() - startTime) + " ms.");
            if (VRouter.debuggable()) {
                // These are map sizes at this moment. The route-class count comes from
                // routesByClass, which loadRouteGroup fills only lazily, so it reflects only
                // groups loaded so far.
                String formatMsg = String.format(Locale.getDefault(), "LogisticsCenter has already been loaded, GroupIndex[%d], InterceptorIndex[%d], ProviderIndex[%d]",
                        LogisticsStore.countGroups(), LogisticsStore.countInterceptors(), LogisticsStore.countRouteClasses());
                VRouter.logger.debug("VRouter::", formatMsg);
            }
        } catch (Exception e) {
            // Only the message of the caught exception is kept; its stack trace is not attached.
            throw new HandlerException("VRouter::VRouter init logistics center exception! [" + e.getMessage() + "]");
        }
    }

    /**
     * Only IProvider instances are initialised; any other object is returned as built.
     */
    private static void initIfProvider(Object instance) {
        if (instance instanceof IProvider) {
            ((IProvider) instance).init(mContext);
        }
    }

    /**
     * For each (priority, class) pair, classes already global are skipped even if listed with
     * another priority. For example, (3, A), (1, B), (3, C) give the index {1: [B], 3: [A, C]},
     * and collectInterceptors then yields B, A, C.
     */
    private static void registerInterceptors(LogisticsStore.StoreView view, ArrayList<Pair<Integer, Class<? extends IInterceptor>>> interceptors) {
        Map<Class<? extends IInterceptor>, IInterceptor> globalInterceptors = view.getGlobalInterceptors();
        SparseArray<ArrayList<Class<? extends IInterceptor>>> interceptorIndex = view.getInterceptorIndex();
        Iterator<Pair<Integer, Class<? extends IInterceptor>>> it = interceptors.iterator();
        while (it.hasNext()) {
            Pair<Integer, Class<? extends IInterceptor>> current = it.next();
            Class<? extends IInterceptor> interceptorClass = current.second;
            if (globalInterceptors.containsKey(interceptorClass)) {
                continue;
            }
            IInterceptor instance = null;
            try {
                // The instance is assigned only after init succeeds, so an interceptor whose
                // construction or init throws is skipped.
                IInterceptor created = (IInterceptor) interceptorClass.newInstance();
                created.init(mContext);
                instance = created;
            } catch (Exception ignore) {
            }
            if (instance == null) {
                continue;
            }
            int priority = current.first;
            // Save to the interceptor index, keyed by priority
            ArrayList<Class<? extends IInterceptor>> list = interceptorIndex.get(priority);
            if (list == null) {
                list = new ArrayList<>();
                interceptorIndex.put(priority, list);
            }
            list.add(interceptorClass);
            // Save to the global interceptors
            globalInterceptors.put(interceptorClass, instance);
        }
    }

    /**
     * Called with a StoreView, so it runs under the store write lock. It returns false only when
     * the module has no group classes. It returns true even if every group failed, and a failing
     * group is logged only in debug builds while the remaining groups still load.
     */
    private static boolean loadRouteGroup(final String module,
                                          final LogisticsStore.StoreView view) {
        ArrayList<Class<? extends IRouteGroup>> groupRoots = view.getGroupIndex().get(module);
        if (groupRoots == null) {
            return false;
        }
        Iterator<Class<? extends IRouteGroup>> iterator = groupRoots.iterator();
        while (iterator.hasNext()) {
            Class<? extends IRouteGroup> rootClass = iterator.next();
            // Load route meta.
            long begin = System.currentTimeMillis();
            if (VRouter.debuggable()) {
                VRouter.logger.debug("VRouter::", String.format(Locale.getDefault(), "The group [%s] starts loading", module));
            }
            try {
                IRouteGroup rootClassInstance = rootClass.newInstance();
                // loadPath writes straight into the shared path map, so paths written before a
                // later failure in loadClass or indexRoutes stay in place.
                rootClassInstance.loadPath(view.getRouteMetaByPath());
                ArrayList<RouteInfo> items = new ArrayList<>();
                rootClassInstance.loadClass(items);
                indexRoutes(items, view.getRoutesByClass());
            } catch (Exception e) {
                if (VRouter.debuggable()) {
                    VRouter.logger.error("VRouter::", String.format(Locale.getDefault(), "The group [%s] start error, exception: \n[%s]", module, Log.getStackTraceString(e)));
                }
            } finally {
                if (VRouter.debuggable()) {
                    VRouter.logger.debug("VRouter::", "The group " + module + " start end, time=" + (System.currentTimeMillis() - begin));
                }
            }
        }
        return true;
    }

    /**
     * Each name goes through registerClassByName, which skips names that ClassRegistry reports as
     * registered and logs failures instead of throwing. An absent class therefore does not stop
     * the rest.
     */
    private static void registerAllRoots() {
        registerClassByName("com.evvira.rogers.vrouter.routes.VRouter$$Root$$vrouterapi");
        registerClassByName("com.evvira.rogers.vrouter.routes.VRouter$$Root$$home");
        registerClassByName("com.evvira.rogers.vrouter.routes.VRouter$$Root$$account");
        registerClassByName("com.evvira.rogers.vrouter.routes.VRouter$$Root$$vrouterapi");
        registerClassByName("com.evvira.rogers.vrouter.routes.VRouter$$Root$$home");
        registerClassByName("com.evvira.rogers.vrouter.routes.VRouter$$Root$$account");
        registerClassByName("com.evvira.rogers.vrouter.routes.VRouter$$Root$$vrouterapi");
        registerClassByName("com.evvira.rogers.vrouter.routes.VRouter$$Root$$home");
        registerClassByName("com.evvira.rogers.vrouter.routes.VRouter$$Root$$account");
        registerClassByName("com.evvira.rogers.vrouter.routes.VRouter$$Root$$vrouterapi");
        registerClassByName("com.evvira.rogers.vrouter.routes.VRouter$$Root$$home");
        registerClassByName("com.evvira.rogers.vrouter.routes.VRouter$$Root$$account");
        registerClassByName("com.evvira.rogers.vrouter.routes.VRouter$$Root$$vrouterapi");
        registerClassByName("com.evvira.rogers.vrouter.routes.VRouter$$Root$$home");
        registerClassByName("com.evvira.rogers.vrouter.routes.VRouter$$Root$$account");
        registerClassByName("com.evvira.rogers.vrouter.routes.VRouter$$Root$$vrouterapi");
        registerClassByName("com.evvira.rogers.vrouter.routes.VRouter$$Root$$home");
        registerClassByName("com.evvira.rogers.vrouter.routes.VRouter$$Root$$account");
        registerClassByName("com.evvira.rogers.vrouter.routes.VRouter$$Root$$vrouterapi");
        registerClassByName("com.evvira.rogers.vrouter.routes.VRouter$$Root$$home");
        registerClassByName("com.evvira.rogers.vrouter.routes.VRouter$$Root$$account");
        registerClassByName("com.evvira.rogers.vrouter.routes.VRouter$$Root$$vrouterapi");
        registerClassByName("com.evvira.rogers.vrouter.routes.VRouter$$Root$$home");
        registerClassByName("com.evvira.rogers.vrouter.routes.VRouter$$Root$$account");
        registerClassByName("com.evvira.rogers.vrouter.routes.VRouter$$Root$$vrouterapi");
        registerClassByName("com.evvira.rogers.vrouter.routes.VRouter$$Root$$home");
        registerClassByName("com.evvira.rogers.vrouter.routes.VRouter$$Root$$account");
        registerClassByName("com.evvira.rogers.vrouter.routes.VRouter$$Root$$vrouterapi");
        registerClassByName("com.evvira.rogers.vrouter.routes.VRouter$$Root$$home");
        registerClassByName("com.evvira.rogers.vrouter.routes.VRouter$$Root$$account");
        registerClassByName("com.evvira.rogers.vrouter.routes.VRouter$$Root$$vrouterapi");
        registerClassByName("com.evvira.rogers.vrouter.routes.VRouter$$Root$$home");
        registerClassByName("com.evvira.rogers.vrouter.routes.VRouter$$Root$$account");
        registerClassByName("com.evvira.rogers.vrouter.routes.VRouter$$Root$$vrouterapi");
        registerClassByName("com.evvira.rogers.vrouter.routes.VRouter$$Root$$home");
        registerClassByName("com.evvira.rogers.vrouter.routes.VRouter$$Root$$account");
        registerClassByName("com.evvira.rogers.vrouter.routes.VRouter$$Root$$vrouterapi");
        registerClassByName("com.evvira.rogers.vrouter.routes.VRouter$$Root$$home");
        registerClassByName("com.evvira.rogers.vrouter.routes.VRouter$$Root$$account");
        registerClassByName("com.evvira.rogers.vrouter.routes.VRouter$$Root$$vrouterapi");
        registerClassByName("com.evvira.rogers.vrouter.routes.VRouter$$Root$$home");
        registerClassByName("com.evvira.rogers.vrouter.routes.VRouter$$Root$$account");
        registerClassByName("com.evvira.rogers.vrouter.routes.VRouter$$Root$$vrouterapi");
        registerClassByName("com.evvira.rogers.vrouter.routes.VRouter$$Root$$home");
        registerClassByName("com.evvira.rogers.vrouter.routes.VRouter$$Root$$account");
        registerClassByName("com.evvira.rogers.vrouter.routes.VRouter$$Root$$vrouterapi");
        registerClassByName("com.evvira.rogers.vrouter.routes.VRouter$$Root$$home");
        registerClassByName("com.evvira.rogers.vrouter.routes.VRouter$$Root$$account");
        registerClassByName("com.evvira.rogers.vrouter.routes.VRouter$$Root$$vrouterapi");
        registerClassByName("com.evvira.rogers.vrouter.routes.VRouter$$Root$$home");
        registerClassByName("com.evvira.rogers.vrouter.routes.VRouter$$Root$$account");
        registerClassByName("com.evvira.rogers.vrouter.routes.VRouter$$Root$$vrouterapi");
        registerClassByName("com.evvira.rogers.vrouter.routes.VRouter$$Root$$home");
        registerClassByName("com.evvira.rogers.vrouter.routes.VRouter$$Root$$account");
        registerClassByName("com.evvira.rogers.vrouter.routes.VRouter$$Root$$vrouterapi");
        registerClassByName("com.evvira.rogers.vrouter.routes.VRouter$$Root$$home");
        registerClassByName("com.evvira.rogers.vrouter.routes.VRouter$$Root$$account");
    }

    public static void registerByClass(Class<?> clazz) throws IllegalAccessException,
            InstantiationException, NoSuchMethodException, InvocationTargetException {
        // getConstructor needs a public no-arg constructor. Its exceptions propagate to the
        // caller.
        Object instance = clazz.getConstructor().newInstance();
        // IRouteRoot is tested first, so a class implementing both interfaces is registered only
        // as a root. Any other class is logged and ignored.
        if (instance instanceof IRouteRoot) {
            registerRoot((IRouteRoot) instance);
        } else if (instance instanceof IInterceptorGroup) {
            registerInterceptorGroup((IInterceptorGroup) instance);
        } else {
            VRouter.logger.info("VRouter::", "register failed, " + clazz +
                    " should implements one of IRouteRoot/IInterceptorGroup.");
        }
    }

    private static void registerClassByName(String className) {
        if (!ClassRegistry.isRegistered(className)) {
            try {
                registerByClass(Class.forName(className));
            } catch (Exception e) {
                // Only the class name is logged; the exception itself is dropped.
                VRouter.logger.error("VRouter::", "register class error:" + className);
            }
        }
    }


    /**
     * A null group or an empty list returns before the lock is taken, and loadInto always runs
     * outside the lock.
     */
    public static void registerInterceptorGroup(IInterceptorGroup group) {
        if (group == null) {
            return;
        }
        final ArrayList<Pair<Integer, Class<? extends IInterceptor>>> interceptors = new ArrayList<>();
        group.loadInto(interceptors);
        if (interceptors.size() == 0) {
            return;
        }
        LogisticsStore.withStoreView(new LogisticsStore.StoreFunction<LogisticsStore.StoreView, Void>() {
            @Override
            public Void apply(LogisticsStore.StoreView view) {
                registerInterceptors(view, interceptors);
                return null;
            }
        });
    }

    public static void registerRoot(IRouteRoot root) {
        // A null root is ignored inside loadRoot.
        LogisticsStore.loadRoot(root);
    }

    /**
     * Clearing also empties the group index, so route lookups cannot load groups until roots are
     * registered again.
     */
    public static void clearAll() {
        //清除IOC container
        LogisticsStore.clear();
    }

    /**
     * Only RouteMeta items with a non-null interface array are indexed, and each such item is
     * filed under every interface it lists. For example, name "home", path "Login" and interfaces
     * {A, B} give routesByClass[A]["home_Login"] and routesByClass[B]["home_Login"]. A later item
     * with the same key and interface replaces the earlier one.
     */
    private static void indexRoutes(final ArrayList<RouteInfo> items,
                                    final Map<Class, Map<String, RouteInfo>> container) {
        for (RouteInfo item : items) {
            Class[] interfaces = null;
            if (item instanceof RouteMeta) {
                RouteMeta origin = (RouteMeta) item;
                interfaces = origin.getInterfaces();
            }
            if (interfaces == null) {
                continue;
            }
            String key = item.getName() + "_" + item.getPath();
            for (Class face : interfaces) {
                Map<String, RouteInfo> in = container.get(face);
                if (in == null) {
                    in = new HashMap<>();
                    container.put(face, in);
                }
                in.put(key, item);
            }
        }
    }
}
