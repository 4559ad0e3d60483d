package com.evvira.rogers.vrouter.facade.api;

import com.evvira.rogers.vrouter.facade.RouteActivityPostcard;
import com.evvira.rogers.vrouter.facade.template.IProvider;

/**
 * <br> ClassName:   IActivityApi
 * <br> Description: Start Activity Interface.
 */
public interface IActivityApi extends IProvider {

    /**
     * Start Activity.
     *
     * @param postcard RouteActivityPostcard
     */
    void startActivity(RouteActivityPostcard postcard);
}
