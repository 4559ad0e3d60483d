package com.tencent.qqlive.modules.vb.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import com.tencent.qqlive.modules.vb.location.adapter.LocationInitializer;
import com.tencent.qqlive.modules.vb.location.adapter.Logger2;
import com.tencent.qqlive.modules.vb.location.model.LocationInfo2;
import com.tencent.qqlive.modules.vb.location.service.IVBLocationService;
import com.tencent.qqlive.modules.vb.location.service.VBLocationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
// the app's own Application joins the build with its start (README, "Files still out")
@Config(application = Application.class)
public class LocationRequestTest {

    @Test
    public void theFixReachesTheListenersAndNoTimeoutFollows() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationInitializer.init(app, new Logger2() {
            public void error(String tag, String msg) {
            }

            public void info(String tag, String msg) {
            }
        }, true);
        IVBLocationService service = new VBLocationService();
        List<Integer> codes = new ArrayList<>();
        service.registerCallBack((code, msg) -> codes.add(code));

        service.refreshLocationInfo();
        // past the 4 s timeout, which the fix has cancelled
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertEquals(List.of(0), codes);
        LocationInfo2 info = service.getLocationInfo();
        assertNotNull(info);
        assertEquals(22.5431, info.getLatitude(), 1e-9);
    }
}
