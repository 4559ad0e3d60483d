/*
 * Drives the Mine tab's gift and download pages against the local server. serveGiftsTaken writes
 * an edited copy of the server's default data holding a chosen number of taken gifts and serves
 * it, so each test decides how many rows exist. The gift tests expect a first page of 10 rows,
 * with the rest arriving when the list's bottom listener fires; they fetch that listener from a
 * field by reflection and call it as a scroll would. The download test starts a download of a file
 * the server holds, then deletes the finished entry from the downloads list through its popup
 * menu.
 */
package com.tencent.iwan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.iwan.R;
import com.tencent.iwan.RunningApp;
import com.tencent.iwan.basiccomponent.ui.list.CommonScrollRecyclerView;
import com.tencent.iwan.download.DownloadState;
import com.tencent.iwan.download.Downloader;
import com.tencent.iwan.localserver.HostRedirect;
import com.tencent.iwan.localserver.LocalServer;
import com.tencent.uicomponent.download.DownloadMapper;
import com.tencent.uicomponent.download.ExperienceData;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** My gifts and My downloads, the Mine tab's pages, on the running app. */
public class MinePagesTest extends RunningApp {

    /** The server answers from its data with this many gifts taken. */
    private static void serveGiftsTaken(int count) throws Exception {
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get(LocalServer.DEFAULT_DATA)),
                StandardCharsets.UTF_8));
        JSONArray taken = new JSONArray();
        for (int i = 0; i < count; i++) {
            // Every entry names the same gift; take_time grows by i, so each of the count entries
            // differs.
            taken.put(new JSONObject().put("gift_id", "g1001").put("take_time", 1717300000 + i));
        }
        File file = File.createTempFile("data", ".json");
        // The file is removed only at JVM exit, so a test that calls this twice leaves two such
        // files until then.
        file.deleteOnExit();
        Files.write(file.toPath(), data.put("received", taken).toString().getBytes(StandardCharsets.UTF_8));
        serve(file);
    }

    @Test
    public void myGiftsShowsTheEmptyStateThenLoadsPageOneThenPageTwo() throws Exception {
        serveGiftsTaken(0);
        View empty = Robolectric.buildActivity(ReceivedGiftActivity.class).setup().get().getWindow().getDecorView();
        idleUntil(() -> shows(empty, "您还未领取任何礼包"));

        serveGiftsTaken(12);
        RecyclerView list = Robolectric.buildActivity(ReceivedGiftActivity.class).setup().get().getBinding().recyclerView;
        // 12 gifts are taken but only 10 rows appear: the first page stops at 10, leaving 2 for
        // page two.
        idleUntil(() -> list.getAdapter().getItemCount() == 10);
        // the list reached its end, as a scroll reports it
        Field listener = CommonScrollRecyclerView.class.getDeclaredField("onScrollBottomListener");
        // setAccessible lets the field be read whatever its declared access.
        listener.setAccessible(true);
        ((CommonScrollRecyclerView.OnScrollBottomListener) listener.get(list)).onScrollBottom();
        idleUntil(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void aFailedLaterGiftPageIsAskedForAgainAtTheNextScroll() throws Exception {
        serveGiftsTaken(12);
        RecyclerView list = Robolectric.buildActivity(ReceivedGiftActivity.class).setup().get().getBinding().recyclerView;
        idleUntil(() -> list.getAdapter().getItemCount() == 10);
        Field listener = CommonScrollRecyclerView.class.getDeclaredField("onScrollBottomListener");
        listener.setAccessible(true);
        CommonScrollRecyclerView.OnScrollBottomListener bottom = (CommonScrollRecyclerView.OnScrollBottomListener) listener.get(list);

        // page two fails: nothing listens at the redirected address; its loading footer goes
        LocalServer gone = LocalServer.start();
        gone.stop();
        System.setProperty(HostRedirect.PROPERTY, gone.getAddress());
        bottom.onScrollBottom();
        // Back to 10 items after the failure means the failed page added no rows; the next scroll
        // must ask for page two again.
        idleUntil(() -> list.getAdapter().getItemCount() == 10);

        // Pointing the redirect back at the live server before the second scroll lets the retried
        // page two bring the count to 12.
        System.setProperty(HostRedirect.PROPERTY, server.getAddress());
        bottom.onScrollBottom();
        idleUntil(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void myDownloadsShowsAFinishedDownloadAndDeleteRemovesIt() throws Exception {
        // downloads wait for the user's consent
        agreePrivacy();
        // a file of the server stands for a game's apk; the game button starts it so
        String url = "http://" + server.getAddress() + "/advert.png";
        Downloader.start(Downloader.newTaskBuilder(url).setType("game")
                .setHeaders(DownloadMapper.INSTANCE.toMap(new ExperienceData(url))).build());
        idleUntil(() -> Downloader.findTasks("game").size() == 1
                && Downloader.findTasks("game").get(0).getInfo().getState() == DownloadState.COMPLETE);

        DownloadListActivity activity = Robolectric.buildActivity(DownloadListActivity.class).setup().get();
        RecyclerView list = activity.getBinding().downloadRecyclerView;
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        // The list is measured and laid out by hand so that position 0 has a bound view holder;
        // without a layout pass findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.more).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.delete_view).performClick();
        // Both the row and the task are gone right after the click, with no idle in between.
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(Downloader.findTasks("game").isEmpty());
    }
}
