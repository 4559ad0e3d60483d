/*
 * Keeps a static map from each request task class to the factory that builds it, and turns a
 * registered class into a request builder. register must run for a class before newTask is called
 * with it, or newTask throws. Cancellation and liveness checks look the request id up in
 * TaskRegistry.
 */
package com.tencent.iwan.network;

import com.tencent.iwan.network.api.RequestBuilder;
import com.tencent.iwan.network.api.RequestData;
import com.tencent.iwan.network.api.RequestFilter;
import com.tencent.iwan.network.api.RequestTask;
import com.tencent.iwan.network.api.TaskFactory;
import com.tencent.iwan.network.api.TaskRegistry;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 网络请求引擎
 */
public class HttpEngine {

    /**
     * Keyed by class, so registering the same class again replaces its factory.
     */
    private static final ConcurrentHashMap<Class<? extends RequestTask>, TaskFactory<? extends RequestTask<?, ?>>>
            suppliers = new ConcurrentHashMap<>();

    /**
     * Returns false for every request, which HttpRequest.send reads as not intercepted, so the
     * task is started.
     */
    private static RequestFilter defaultFilter = new RequestFilter() {

        @Override
        public boolean filter(RequestData<Object> data, RequestTask<Object, Object> task) {
            return false;
        }
    };

    /**
     * An id with no task in the registry is ignored.
     */
    public static void cancelRequest(int reqId) {
        RequestTask task = TaskRegistry.getTask(reqId);
        if (task != null) {
            task.cancel();
        }
    }

    /**
     * A null class and an unregistered class both throw IllegalStateException rather than
     * returning null.
     */
    public static <R, T> RequestBuilder<R, T> newTask(Class<? extends RequestTask> clazz) {
        if (clazz == null) {
            throw new IllegalStateException("clazz must not be null!");
        }
        TaskFactory<? extends RequestTask<?, ?>> supplier = suppliers.get(clazz);
        if (supplier == null) {
            throw new IllegalStateException(clazz.getCanonicalName() + " must register to HttpEngine first!");
        }
        HttpRequest<R, T> request = new HttpRequest(supplier);
        return request;
    }

    public static RequestFilter getDefaultFilter() {
        return defaultFilter;
    }

    public static boolean isRequestActive(int reqId) {
        RequestTask task = TaskRegistry.getTask(reqId);
        return task != null;
    }

    public static void register(Class<? extends RequestTask> iClass, TaskFactory<? extends RequestTask> supplier) {
        suppliers.put(iClass, (TaskFactory) supplier);
    }
}
