package com.tencent.iwan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.tencent.iwan.R;
import com.tencent.iwan.RunningApp;
import com.tencent.iwan.framework.dialog.RemindDialog;
import com.tencent.iwan.localserver.HostRedirect;
import com.tencent.iwan.localserver.LocalServer;
import com.tencent.iwan.privacy.PrivacyConfirmDialog;
import com.tencent.iwan.privacy.PrivacyDialog;
import com.tencent.iwan.privacy.PrivacyManager;
import com.tencent.iwan.view.menu.MenuView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The splash: the consent fetched from the config server, then the main screen. */
public class FlashActivityTest extends RunningApp {

    /** Runs the main looper until the fetch has answered with a dialog. */
    private static Dialog awaitDialog() throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                return dialog;
            }
            Thread.sleep(20);
        }
        return null;
    }

    @Test
    public void freshInstallShowsTheConsentAndAgreeOpensTheTwoTabs() throws Exception {
        FlashActivity flash = Robolectric.buildActivity(FlashActivity.class).setup().get();

        // the first-install policy of the config server
        Dialog dialog = awaitDialog();
        assertTrue(dialog instanceof PrivacyDialog);
        assertEquals("Privacy notice", ((TextView) dialog.findViewById(R.id.privacyTitle)).getText().toString());

        // declining the forced consent asks again, over the consent; going back keeps the consent
        dialog.findViewById(R.id.privacyDisagree).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof PrivacyConfirmDialog && confirm.isShowing());
        confirm.findViewById(R.id.dialog_negative_btn).performClick();
        assertFalse(confirm.isShowing());
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.privacyAgree).performClick();
        assertTrue(PrivacyManager.instance.isPrivacyAgreed());
        assertFalse(dialog.isShowing());

        // the dismissal schedules the main screen, which the splash shows after a second
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Intent next = shadowOf(flash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(flash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ViewPager2 pager = main.findViewById(R.id.mViewPager2);
        assertEquals(2, pager.getAdapter().getItemCount());
        // the second tab shows the second page
        ((MenuView) main.findViewById(R.id.menuView)).iconViews[1].performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("f1"));
    }

    @Test
    public void failedFetchShowsTheRetryDialog() throws Exception {
        // PrivacyManager opens its store once per class loader: the other test may have agreed
        PrivacyManager.instance.setPrivacyAgreed(false);
        // nothing listens at the redirected address
        LocalServer gone = LocalServer.start();
        gone.stop();
        System.setProperty(HostRedirect.PROPERTY, gone.getAddress());
        Robolectric.buildActivity(FlashActivity.class).setup();

        Dialog dialog = awaitDialog();
        System.setProperty(HostRedirect.PROPERTY, server.getAddress());
        assertTrue(dialog instanceof RemindDialog);
        assertEquals("重试", ((TextView) dialog.findViewById(com.tencent.iwan.framework.R.id.dialog_positive_btn)).getText().toString());
        assertEquals("取消", ((TextView) dialog.findViewById(com.tencent.iwan.framework.R.id.dialog_negative_btn)).getText().toString());
    }
}
