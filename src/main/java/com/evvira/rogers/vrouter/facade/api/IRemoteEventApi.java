package com.evvira.rogers.vrouter.facade.api;

import com.evvira.rogers.vrouter.facade.RouteEventPostcard;
import com.evvira.rogers.vrouter.facade.callback.NavigationCallback;

/**
 * <br> ClassName:   IRemoteEventApi
 * <br> Description: Send Event Interface.
 */
public interface IRemoteEventApi {

    /**
     * Launch the remote service interface.
     *
     * @param postcard RouteEventPostcard
     */
    void callRemoteApi(RouteEventPostcard postcard, NavigationCallback callback);
}
