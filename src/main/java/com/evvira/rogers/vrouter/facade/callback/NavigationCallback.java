package com.evvira.rogers.vrouter.facade.callback;

import com.evvira.rogers.vrouter.facade.AbsRoutePostcard;

/**
 * <br> ClassName:   NavigationCallback
 * <br> Description: Callback of navigation.
 */
public interface NavigationCallback {


    /**
     * Callback when lost your way.
     *
     * @param postcard
     */
    void onLost(AbsRoutePostcard postcard);

    /**
     * Callback when find the way.
     *
     * @param postcard
     */
    void onFound(AbsRoutePostcard postcard);

    /**
     * Callback when navigation done.
     *
     * @param postcard
     */
    void onArrival(AbsRoutePostcard postcard);

    /**
     * Callback when error happened, maybe some exception throw by navigation.
     *
     * @param postcard
     */
    void onInterrupt(AbsRoutePostcard postcard);
}
