/*
 * Stores the context and login config in LoginConfigProvider2, where LoginManager reads them when
 * its singleton is first built, and passes the config's account service to LogFacade.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import android.content.Context;

public class VBLoginInitializer {
    /**
     * 初始化登录服务
     *
     * @param context 上下文
     * @param setting 登录配置
     */
    public static void init(Context context, LoginConfigProvider setting) {
        // A null config throws before anything is stored.
        if (setting == null) {
            throw new IllegalArgumentException("IVBLoginConfig is null");
        }

        LoginConfigProvider2.init(context, setting);
        LogFacade.setVarargLogPrinter(setting != null ? setting.getAccountService() : null);
    }
}
