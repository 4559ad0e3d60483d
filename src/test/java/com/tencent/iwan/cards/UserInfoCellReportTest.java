/*
 * Checks that opening the Mine tab while signed out emits an impression report for the sign-in
 * element. The report must carry the header's module id and index plus the shared public
 * parameters. A listener is registered with VideoReport before the activity starts and keeps only
 * "imp" events whose eid is "login". The test then taps the second menu icon, waits on the idle
 * loop until one such event has arrived, and inspects the first.
 */
package com.tencent.iwan.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.iwan.R;
import com.tencent.iwan.RunningApp;
import com.tencent.iwan.activity.MainActivity;
import com.tencent.iwan.injector.AppContext;
import com.tencent.iwan.view.menu.MenuView;
import com.tencent.qqlive.module.videoreport.ReportListener;
import com.tencent.qqlive.module.videoreport.VideoReport;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** The Mine tab's signed-out header reports its sign-in element (the start configured the report SDK). */
public class UserInfoCellReportTest extends RunningApp {

    @Test
    public void loggedOutHeaderReportsItsSignInElement() throws Exception {
        List<Map<String, Object>> logins = new CopyOnWriteArrayList<>();
        // Registered before the activity is built, so the impression fired when the tab first
        // shows is not missed.
        VideoReport.addReportListener(new ReportListener() {
            public void onReportStart(Map<String, Object> eventParams) {
            }

            public void onReportEnd(Map<String, Object> eventParams) {
            }

            public void onEvent(String eventId, Map<String, Object> eventParams) {
                // Events other than the login element's impression are ignored, so logins.get(0)
                // below is always the one under test.
                if ("imp".equals(eventId) && "login".equals(eventParams.get("eid"))) {
                    logins.add(eventParams);
                }
            }
        });

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((MenuView) main.findViewById(R.id.menuView)).iconViews[1].performClick();
        // The impression arrives after the click returns, so the list is polled rather than read
        // at once.
        idleUntil(() -> !logins.isEmpty());

        Map<String, Object> params = logins.get(0);
        assertEquals("user_info", params.get("iwan_mod_id"));
        assertEquals(1, params.get("mod_idx"));
        // ReportInfoProvider's public params
        assertEquals(AppContext.INSTANCE.getChannel(), params.get("channel"));
        // Only the key's presence is checked; its value is not pinned.
        assertTrue(params.containsKey("omgid"));
    }
}
