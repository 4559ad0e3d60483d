/*
 * Gives empty onFound, onLost and onInterrupt handlers, so a subclass has to implement only
 * onArrival, the one event left abstract.
 */
package com.evvira.rogers.vrouter.facade.callback;

import com.evvira.rogers.vrouter.facade.AbsRoutePostcard;

public abstract class SimpleNaviCallback implements NavigationCallback {
    @Override
    public void onFound(AbsRoutePostcard postcard) {
    }

    @Override
    public void onLost(AbsRoutePostcard postcard) {
    }

    @Override
    public void onInterrupt(AbsRoutePostcard postcard) {
    }
}
