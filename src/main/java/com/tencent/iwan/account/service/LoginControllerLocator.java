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

    /**
     * A second init starts the login state afresh: the session held so far is signed out.
     */
    public static void init() {
        if (controller != null && controller.isLogin()) {
            controller.logout();
        }
        controller = LoginControllerImpl.getInstance();
    }
}
