package com.evvira.rogers.vrouter.facade.callback;

import com.evvira.rogers.vrouter.facade.AbsRoutePostcard;

/**
 * <br> ClassName:   InterceptorCallback
 * <br> Description: Callback for Interceptor.
 */
public interface InterceptorCallback {

    /**
     * Continue the launch.
     *
     * @param postcard RoutePostcard
     */
    void onContinue(AbsRoutePostcard postcard);

    /**
     * Interrupt the launch with exception.
     *
     * @param exception Exception here
     */
    void onInterrupt(Object exception);
}
