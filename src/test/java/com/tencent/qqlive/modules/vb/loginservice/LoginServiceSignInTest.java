/*
 * Walks a WeChat sign-in through the app's sign-in page. startLoginPage starts an activity whose
 * dialog needs the privacy box ticked before the WeChat icon is tapped. The sign-in then ends in
 * WXEntryActivity. The test checks the login type and the stored WeChat code, then waits for
 * logout to clear the login.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;

import com.tencent.iwan.R;
import com.tencent.iwan.RunningApp;
import com.tencent.iwan.account.callback.LoginController;
import com.tencent.iwan.account.service.LoginControllerLocator;
import com.tencent.iwan.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.openapi.WXApiStandIn;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Sign-in with WeChat through the sign-in page, then sign-out. */
public class LoginServiceSignInTest extends RunningApp {

    @Test
    public void signInWithWeChatThenOut() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LoginController login = LoginControllerLocator.getController();
        login.startLoginPage();
        // The page is started asynchronously, so the test waits until an activity is queued before
        // taking it.
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        startedActivity();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The privacy box is ticked first, and only then is the WeChat icon tapped.
        dialog.findViewById(R.id.login_privacy_checkbox).performClick();
        dialog.findViewById(R.id.ic_wetchat).performClick();
        // WeChat answers by starting the app's WXEntryActivity with the user's code
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(WXEntryActivity.class, startedActivity().getClass());
        idleUntil(login::isLogin);
        assertEquals(1, login.getLoginType());
        // The cast holds only if the account is a WeChat one; its code must equal the one the
        // WeChat side handed to WXEntryActivity.
        assertEquals(WXApiStandIn.GRANT_CODE, ((IVBLoginWXAccountInfo) login.getLoginAccountInfo()).getWXCode());

        login.logout();
        idleUntil(() -> !login.isLogin());
    }
}
