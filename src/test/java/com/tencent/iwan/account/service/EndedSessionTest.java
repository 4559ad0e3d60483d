package com.tencent.iwan.account.service;

import com.tencent.iwan.RunningApp;

import org.junit.Test;

/** A session the server ended (refresh answered 1006) signs the app out. */
public class EndedSessionTest extends RunningApp {

    @Test
    public void aSessionTheServerEndedSignsOut() throws Exception {
        signInWithQQ();
        server.expireSessions();
        LoginControllerLocator.getController().refresh();
        idleUntil(() -> !LoginControllerLocator.getController().isLogin());
    }
}
