/*
 * Signs in, closes the account through CloseAccountActivity's check box and submit button, and
 * expects the app to sign out and the local server to hold the account as pending deletion. A
 * second QQ sign-in must bring back the same video user id, and the server's status must return to
 * unspecified. statusOnTheServer reads that status with its own HTTP request straight to the
 * server, so the assertions see what the server stores.
 */
package com.tencent.iwan.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.tencent.iwan.R;
import com.tencent.iwan.RunningApp;
import com.tencent.iwan.account.service.LoginControllerLocator;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import trpc.iwan_app.account.AccountStatus;
import trpc.iwan_app.account.GetStatusReq;
import trpc.iwan_app.account.GetStatusRsp;

/** Closing the account signs out; signing in again while the closure is pending undoes it. */
public class CloseAccountTest extends RunningApp {

    /** The account status the local server holds, asked as the app asks it. */
    private static AccountStatus statusOnTheServer(long vuid) {
        try {
            // The path joins the generated package and service names with a dot, then appends the
            // method name after a slash.
            HttpURLConnection connection = (HttpURLConnection) new URL("http://" + server.getAddress()
                    + "/" + GetStatusReq.PB_PACKAGE_NAME + "." + GetStatusReq.PB_SERVICE_NAME + "/"
                    + GetStatusReq.PB_METHOD_NAME).openConnection();
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(GetStatusReq.ADAPTER.encode(new GetStatusReq(vuid)));
            }
            try (InputStream in = connection.getInputStream()) {
                return GetStatusRsp.ADAPTER.decode(in).status;
            }
        } catch (Exception e) {
            // Failures are wrapped in an unchecked AssertionError so this method can be called
            // from the polling lambda below, which cannot throw checked exceptions.
            throw new AssertionError(e);
        }
    }

    @Test
    public void closingSignsOutAndSigningInAgainUndoesIt() throws Exception {
        signInWithQQ();
        long vuid = LoginControllerLocator.getController().getLoginAccountInfo().getVideoUserId();
        Activity close = Robolectric.buildActivity(CloseAccountActivity.class).setup().get();
        close.findViewById(R.id.closeAccountCheck).performClick();
        close.findViewById(R.id.closeAccountSubmit).performClick();
        idleUntil(() -> !LoginControllerLocator.getController().isLogin());
        assertEquals(AccountStatus.ACCOUNT_STATUS_PREPARE_DELETE, statusOnTheServer(vuid));

        signInWithQQ();
        assertEquals(vuid, LoginControllerLocator.getController().getLoginAccountInfo().getVideoUserId());
        // Polled rather than asserted once, because the status may change only after the sign-in
        // call has returned.
        idleUntil(() -> statusOnTheServer(vuid) == AccountStatus.ACCOUNT_STATUS_UNSPECIFIED);
    }
}
