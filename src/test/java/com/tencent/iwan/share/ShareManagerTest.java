/*
 * Opens the Mine tab once the share configuration has loaded and shares its served item through
 * the share dialog. The share helper finds the row by its visible text, climbs to the ancestor
 * that handles clicks, opens the dialog and taps the item at a given position. With no QQ
 * installed the dialog offers two items, and the first sends a WeChat session message. After a QQ
 * package is installed it offers four, and position 2 starts QQShareEntryActivity with the app id
 * and share parameters. Reinstalling QQ as version 10.1 checks that version is still accepted.
 */
package com.tencent.iwan.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.iwan.RunningApp;
import com.tencent.iwan.activity.MainActivity;
import com.tencent.iwan.view.menu.MenuView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.WXApiStandIn;
import com.tencent.qqlive.share.qq.QQShareEntryActivity;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** The Mine tab's share row shares the served item to WeChat, and to QQ once QQ is installed. */
public class ShareManagerTest extends RunningApp {

    /** Taps the Mine tab's share row and, in the dialog, the item at position. */
    private static RecyclerView share(View mine, int position) {
        ArrayList<View> found = new ArrayList<>();
        mine.findViewsWithText(found, "推荐给朋友", View.FIND_VIEWS_WITH_TEXT);
        View row = found.get(0);
        // The text view itself may carry no listener, so the walk climbs to the first ancestor
        // with one; it relies on such an ancestor existing.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        // Idling lets the dialog show before its list is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.shareRecycler);
        // Scrolling first makes the list bind that row, so findViewHolderForAdapterPosition
        // returns a holder for it.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return list;
    }

    @Test
    public void theShareRowSharesTheServedItemToWeChatAndQQ() throws Exception {
        agreePrivacy();
        // Waits for the share item loaded after consent, so the dialog shares the served title
        // rather than a default.
        idleUntil(() -> "iWan".equals(ShareManager.INSTANCE.getShareItem("mineTab").getTitle()));
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((MenuView) main.findViewById(com.tencent.iwan.R.id.menuView)).iconViews[1].performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View mine = main.getWindow().getDecorView();

        // QQ is not installed: only WeChat's chat and moments are offered
        assertEquals(2, share(mine, 0).getAdapter().getItemCount());
        // The send may finish after the tap returns, so the last recorded request is polled for.
        idleUntil(() -> WXApiStandIn.lastShare != null);
        SendMessageToWX.Req sent = WXApiStandIn.lastShare;
        assertEquals(SendMessageToWX.Req.WXSceneSession, sent.scene);
        assertEquals("iWan", sent.message.title);
        assertEquals("https://app.example/share", ((WXWebpageObject) sent.message.mediaObject).webpageUrl);

        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        qq.versionName = "8.9.50";
        shadowOf(main.getPackageManager()).installPackage(qq);
        // With answer set to ANSWER_ERROR the QQ share reports an error, which the entry screen
        // answers by finishing.
        Tencent.answer = Tencent.ANSWER_ERROR;
        // Four items once QQ is present; position 2 is the first QQ entry, after WeChat's two.
        assertEquals(4, share(mine, 2).getAdapter().getItemCount());
        Activity entry = startedActivity();
        assertEquals(QQShareEntryActivity.class, entry.getClass());
        assertEquals("101941586", Tencent.lastShareAppId);
        assertEquals("iWan", Tencent.lastShareParams.getString("title"));
        assertEquals("https://app.example/share", Tencent.lastShareParams.getString("targetUrl"));
        // the entry screen closes itself on QQ's error
        assertTrue(entry.isFinishing());

        // a QQ with a two-digit major version is newer than the 4.1 asked for
        qq.versionName = "10.1";
        shadowOf(main.getPackageManager()).installPackage(qq);
        // Still four items: "10.1" must rank above 4.1, which a plain string comparison would get
        // wrong because "1" sorts before "4".
        assertEquals(4, share(mine, 0).getAdapter().getItemCount());
    }
}
