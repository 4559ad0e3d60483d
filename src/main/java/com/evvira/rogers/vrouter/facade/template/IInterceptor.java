package com.evvira.rogers.vrouter.facade.template;

import com.evvira.rogers.vrouter.facade.AbsRoutePostcard;
import com.evvira.rogers.vrouter.facade.callback.InterceptorCallback;

/**
 * <br> ClassName:   IInterceptor
 * <br> Description: Interceptor.
 */
public interface IInterceptor extends IProvider {

    /**
     * Process an intercepted postcard.
     *
     * @param postcard
     * @param callback
     */
    void process(AbsRoutePostcard postcard, InterceptorCallback callback);
}
