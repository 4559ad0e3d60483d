/*
 * Static slot that holds a single IVBLoginService; it stays null until setService is called.
 */
package com.tencent.qqlive.modules.vb.wrapperloginservice;

import com.tencent.qqlive.modules.vb.loginservice.IVBLoginService;

class LoginServiceHolder {
    private static IVBLoginService service;

    public static IVBLoginService getService() {
        return service;
    }

    public static void setService(IVBLoginService service) {
        LoginServiceHolder.service = service;
    }
}
