package com.tencent.iwan.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.FrameLayout;

import com.tencent.iwan.app.ShadowNativeLibraryDir;
import com.tencent.iwan.cell.adapter.RVBaseViewHolder;
import com.tencent.iwan.databinding.CellUserInfoBinding;
import com.tencent.iwan.injector.AppContext;
import com.tencent.qqlive.module.videoreport.ReportListener;
import com.tencent.qqlive.module.videoreport.VideoReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

// The manifest's own Application: its start configures the report SDK (VideoReportInitializer).
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNativeLibraryDir.class)
public class UserInfoCellReportTest {

    @Test
    public void loggedOutHeaderReportsItsSignInElement() {
        Application app = RuntimeEnvironment.getApplication();
        List<Map<String, Object>> imps = new ArrayList<>();
        VideoReport.addReportListener(new ReportListener() {
            public void onReportStart(Map<String, Object> eventParams) {
            }

            public void onReportEnd(Map<String, Object> eventParams) {
            }

            public void onEvent(String eventId, Map<String, Object> eventParams) {
                if ("imp".equals(eventId)) {
                    imps.add(eventParams);
                }
            }
        });

        UserInfoCell cell = new UserInfoCell();
        RVBaseViewHolder<CellUserInfoBinding> holder = cell.createViewHolder(new FrameLayout(app), 0);
        cell.bindView(holder, 0);

        assertEquals(1, imps.size());
        Map<String, Object> params = imps.get(0);
        assertEquals("login", params.get("eid"));
        assertEquals("user_info", params.get("iwan_mod_id"));
        assertEquals(1, params.get("mod_idx"));
        // ReportInfoProvider's public params
        assertEquals(AppContext.INSTANCE.getChannel(), params.get("channel"));
        assertTrue(params.containsKey("omgid"));
    }
}
