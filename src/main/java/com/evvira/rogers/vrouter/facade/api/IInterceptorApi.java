package com.evvira.rogers.vrouter.facade.api;

import com.evvira.rogers.vrouter.facade.AbsRoutePostcard;
import com.evvira.rogers.vrouter.facade.callback.InterceptorCallback;

/**
 * <br> ClassName:   IInterceptorApi
 * <br> Description: Interface of Interceptor.
 */

public interface IInterceptorApi {

    /**
     * Handle Interceptors.
     *
     * @param postcard RoutePostcard
     * @param callback InterceptorCallback
     */
    void handleInterceptions(AbsRoutePostcard postcard, InterceptorCallback callback);
}
