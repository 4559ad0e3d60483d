package com.evvira.rogers.vrouter.facade.callback;

import com.evvira.rogers.vrouter.facade.AbsRoutePostcard;

/**
 * <br> ClassName:   SimpleProxyCallback
 * <br> Description: This proxy callback just proxy other callback. It can be used as called before others.
 */

public abstract class SimpleProxyCallback implements NavigationCallback {

    /**
     * Every forwarded call uses this without a null check, so it must be non-null.
     */
    private final NavigationCallback proxyCallback;

    public SimpleProxyCallback(NavigationCallback proxyCallback) {
        this.proxyCallback = proxyCallback;
    }

    /**
     * onArrival is not forwarded here; subclasses implement it and choose whether to pass it on.
     */
    @Override
    public void onFound(AbsRoutePostcard postcard) {
        proxyCallback.onFound(postcard);
    }

    @Override
    public void onLost(AbsRoutePostcard postcard) {
        proxyCallback.onLost(postcard);
    }

    @Override
    public void onInterrupt(AbsRoutePostcard postcard) {
        proxyCallback.onInterrupt(postcard);
    }
}
