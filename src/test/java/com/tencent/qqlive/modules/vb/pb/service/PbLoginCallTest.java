/*
 * Signs in with QQ, asks the login controller to refresh, and waits until the session key differs
 * from the one held before. The user id must stay the same.
 */
package com.tencent.qqlive.modules.vb.pb.service;

import static org.junit.Assert.assertEquals;

import com.tencent.iwan.RunningApp;
import com.tencent.iwan.account.callback.LoginController;
import com.tencent.iwan.account.service.LoginControllerLocator;
import com.tencent.qqlive.modules.vb.loginservice.IVBLoginBaseAccountInfo;

import org.junit.Test;

/** A refresh goes through the pb stack with the keys the server issued and renews the session. */
public class PbLoginCallTest extends RunningApp {

    @Test
    public void aRefreshRenewsTheSessionTheServerIssued() throws Exception {
        signInWithQQ();
        LoginController login = LoginControllerLocator.getController();
        IVBLoginBaseAccountInfo before = login.getLoginAccountInfo();
        login.refresh();
        // The wait ends only once the controller's current account info carries a key different
        // from the one in before, the object kept from sign-in.
        idleUntil(() -> !before.getVideoSessionKey().equals(login.getLoginAccountInfo().getVideoSessionKey()));
        assertEquals(before.getVideoUserId(), login.getLoginAccountInfo().getVideoUserId());
    }
}
