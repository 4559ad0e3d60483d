/*
 * Sets d_2.answer to ANSWER_CANCEL, starts the sign-in page, ticks the privacy box and taps the QQ
 * icon. It then waits for the page to finish and checks that no user is signed in.
 */
package com.tencent.qqlive.modules.vb.wrapperloginservice;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;

import com.tencent.iwan.R;
import com.tencent.iwan.RunningApp;
import com.tencent.iwan.account.service.LoginControllerLocator;
import com.tencent.tauth.d_2;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A sign-in the user cancels in QQ closes the sign-in page and leaves the app signed out. */
public class WrapperLoginSignInTest extends RunningApp {

    @Test
    public void aCancelInQQClosesTheSignInPage() throws Exception {
        // The field is static, so it is set before the flow starts, and it stays set for later
        // tests in the same JVM unless something resets it.
        d_2.answer = d_2.ANSWER_CANCEL;
        Application app = RuntimeEnvironment.getApplication();
        LoginControllerLocator.getController().startLoginPage();
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        // The sign-in page is kept so the test can later wait for it to finish.
        Activity page = startedActivity();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.login_privacy_checkbox).performClick();
        dialog.findViewById(R.id.ic_qq).performClick();
        // The QQ tap starts a second activity, which is taken off the queue; after that, only the
        // finishing of the sign-in page is awaited.
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        startedActivity();
        idleUntil(page::isFinishing);
        assertFalse(LoginControllerLocator.getController().isLogin());
    }
}
