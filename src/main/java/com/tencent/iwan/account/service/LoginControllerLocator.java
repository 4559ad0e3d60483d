package com.tencent.iwan.account.service;

import com.tencent.iwan.account.callback.LoginController;

/**
 * getController returns null until init has run. The field is volatile so other threads see the
 * assigned instance.
 */
public class LoginControllerLocator {
    private volatile static LoginController controller;

    public static LoginController getController() {
        return controller;
    }

    public static void init() {
        controller = LoginControllerImpl.getInstance();
    }
}
