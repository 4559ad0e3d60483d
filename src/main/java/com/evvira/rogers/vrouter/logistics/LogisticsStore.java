/*
 * Holds the router's process-wide tables in static maps guarded by one ReentrantReadWriteLock.
 * LogisticsCenter reaches them through the with* methods, which run a StoreFunction while holding
 * the write lock, so every callback runs exclusively, including read-only ones. Only the count
 * methods take the read lock. Callbacks receive the live maps rather than copies, so those maps
 * are guarded only while the callback runs.
 */
package com.evvira.rogers.vrouter.logistics;

import android.util.SparseArray;

import com.evvira.rogers.vrouter.entity.InvokeInfo;
import com.evvira.rogers.vrouter.facade.template.IInterceptor;
import com.evvira.rogers.vrouter.facade.template.IInvokeInterceptor;
import com.evvira.rogers.vrouter.facade.template.IRouteGroup;
import com.evvira.rogers.vrouter.facade.template.IRouteRoot;
import com.evvira.rogers.vrouter.meta.RouteInfo;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

class LogisticsStore {

    /**
     * The lock is reentrant, and a thread holding the write lock may also take the read lock, so a
     * callback can call count methods or nest another with* call. A thread holding only the read
     * lock that asks for the write lock blocks forever.
     */
    private static final Lock readLock;

    private static final Lock writeLock;

    static {
        ReadWriteLock rwl = new ReentrantReadWriteLock();
        readLock = rwl.readLock();
        writeLock = rwl.writeLock();
    }

    /**
     * Module name to group classes. loadRoot fills it and loadRouteGroup reads it.
     */
    private static final Map<String, ArrayList<Class<? extends IRouteGroup>>> groupIndex = new HashMap<>();

    /**
     * Route key to RouteInfo, written directly by each group's loadPath.
     */
    private static final Map<String, RouteInfo> routeMetaByPath = new HashMap<>();

    /**
     * Class, then constructor, to the single cached instance built by getSingletonInstance.
     */
    private static final Map<Class, Map<Constructor, Object>> constructorCache = new HashMap<>();

    /**
     * Interface class, then name_path key, to RouteInfo, filled by indexRoutes.
     */
    private static final Map<Class, Map<String, RouteInfo>> routesByClass = new HashMap<>();

    /**
     * Priority to interceptor classes. SparseArray keeps keys ascending, which gives the global
     * run order.
     */
    private static final SparseArray<ArrayList<Class<? extends IInterceptor>>> interceptorIndex = new SparseArray<>();

    private static final Map<Class<? extends IInterceptor>, IInterceptor> globalInterceptors = new HashMap<>();

    /**
     * Route-declared interceptors created on demand by instantiateInterceptors, kept apart from
     * the globals.
     */
    private static final Map<Class<? extends IInterceptor>, IInterceptor> interceptorsByClass = new HashMap<>();

    /**
     * Consulted by class in collectInvokeInterceptors before a new instance is built.
     */
    private static final Map<Class<? extends IInvokeInterceptor>, IInvokeInterceptor> invokeInterceptors = new HashMap<>();

    /**
     * Per-class entries from AnnotationScanner, shared by path and action lookups.
     */
    private static final Map<Class, Map<String, InvokeInfo>> routeEntriesByClass = new HashMap<>();

    static void clear() {
        // Taking the write lock keeps any callback from seeing a partly emptied store.
        writeLock.lock();
        groupIndex.clear();
        routeMetaByPath.clear();
        routesByClass.clear();
        constructorCache.clear();
        globalInterceptors.clear();
        interceptorIndex.clear();
        interceptorsByClass.clear();
        writeLock.unlock();
    }

    static int countGroups() {
        readLock.lock();
        try {
            return groupIndex.size();
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Counts priority buckets, not interceptors: two interceptors sharing priority 3 count as one.
     */
    static int countInterceptors() {
        readLock.lock();
        try {
            return interceptorIndex.size();
        } finally {
            readLock.unlock();
        }
    }

    static int countRouteClasses() {
        readLock.lock();
        try {
            return routesByClass.size();
        } finally {
            readLock.unlock();
        }
    }

    static void loadRoot(IRouteRoot root) {
        if (root == null) {
            return;
        }
        writeLock.lock();
        try {
            // The root fills a private map first, so the shared index changes only under the lock.
            // Roots naming the same module append to one list in load order, with no duplicate
            // check, and loadRouteGroup loads every entry.
            Map<String, Class<? extends IRouteGroup>> rawIndex = new HashMap<>();
            root.loadInto(rawIndex);
            for (Map.Entry<String, Class<? extends IRouteGroup>> entry : rawIndex.entrySet()) {
                final String key = entry.getKey();
                ArrayList<Class<? extends IRouteGroup>> wrappedEntry = groupIndex.get(key);
                if (wrappedEntry == null) {
                    wrappedEntry = new ArrayList<>();
                    groupIndex.put(key, wrappedEntry);
                }
                wrappedEntry.add(entry.getValue());
            }
        } finally {
            writeLock.unlock();
        }
    }

    static <R> R withStoreView(StoreFunction<StoreView, R> fun) {
        writeLock.lock();
        try {
            // The StoreView's getters take no lock, so a view is valid only inside fun.
            return fun.apply(new StoreView());
        } finally {
            writeLock.unlock();
        }
    }

    static <R> R withInvokeInterceptors(StoreFunction<Map<Class<? extends IInvokeInterceptor>, IInvokeInterceptor>, R> fun) {
        writeLock.lock();
        try {
            return fun.apply(invokeInterceptors);
        } finally {
            writeLock.unlock();
        }
    }

    static <R> R withRouteEntries(StoreFunction<Map<Class, Map<String, InvokeInfo>>, R> fun) {
        writeLock.lock();
        try {
            return fun.apply(routeEntriesByClass);
        } finally {
            writeLock.unlock();
        }
    }

    static <R> R withConstructors(StoreFunction<Map<Class, Map<Constructor, Object>>, R> fun) {
        writeLock.lock();
        try {
            return fun.apply(constructorCache);
        } finally {
            writeLock.unlock();
        }
    }

    static class StoreView {

        StoreView() {
        }

        Map<String, ArrayList<Class<? extends IRouteGroup>>> getGroupIndex() {
            return groupIndex;
        }

        Map<Class<? extends IInterceptor>, IInterceptor> getGlobalInterceptors() {
            return globalInterceptors;
        }

        Map<Class<? extends IInterceptor>, IInterceptor> getInterceptorsByClass() {
            return interceptorsByClass;
        }

        SparseArray<ArrayList<Class<? extends IInterceptor>>> getInterceptorIndex() {
            return interceptorIndex;
        }

        Map<Class, Map<String, RouteInfo>> getRoutesByClass() {
            return routesByClass;
        }

        Map<String, RouteInfo> getRouteMetaByPath() {
            return routeMetaByPath;
        }
    }

    /**
     * Whatever apply returns passes through the with* method unchanged. Exceptions propagate to
     * the caller after finally has released the lock.
     */
    public interface StoreFunction<T, R> {
        R apply(T input);
    }
}
