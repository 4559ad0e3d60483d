/*
 * Installs BusinessConfigImpl as the BusinessConfig entry in ServiceRegistry. init also brackets
 * that registration with Logger2 launch markers in debug builds.
 */
package com.tencent.iwan.proxy;

import com.tencent.iwan.config.defaults.BusinessConfigImpl;
import com.tencent.iwan.injector.AppContext;
import com.tencent.iwan.injector.log.Logger2;

public class BusinessProxyHelper {


    /**
     * Registers the default BusinessConfig. The launch log markers are written only in a
     * debug build.
     */
    public static void init() {
        if (AppContext.isDebug()) {
            Logger2.beginWithTag(
                    "launch_application",
                    "BusinessProxyHelper.init()",
                    "init()"
            );
        }
        ServiceRegistry.register(BusinessConfig.class, new BusinessConfigImpl());
        if (AppContext.isDebug()) {
            Logger2.end(
                    "launch_application",
                    "BusinessProxyHelper.init()",
                    "init()"
            );
        }
    }

    /**
     * Same registration without the log markers. Each call stores a new BusinessConfigImpl,
     * replacing whatever an earlier init or registerConfig put under BusinessConfig.
     */
    public static void registerConfig() {
        ServiceRegistry.register(BusinessConfig.class, new BusinessConfigImpl());
    }
}
