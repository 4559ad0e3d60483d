package com.tencent.qqlive.modules.vb.location;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.tencent.iwan.RunningApp;
import com.tencent.qqlive.modules.vb.location.adapter.LocationPermissionRequestActivity;
import com.tencent.qqlive.modules.vb.location.model.ResultCallback;
import com.tencent.qqlive.modules.vb.location.service.IVBLocationService;
import com.tencent.raft.raftframework.RAApplicationContext;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The location service the start registered: the fix reaches the listeners once the user grants. */
public class LocationRequestTest extends RunningApp {
    private final List<Integer> codes = new ArrayList<>();
    // the module holds its listeners weakly
    private final ResultCallback listener = (code, msg) -> codes.add(code);

    @Test
    public void theFixReachesTheListenersAfterTheGrantAndNoTimeoutFollows() throws Exception {
        IVBLocationService service = RAApplicationContext.getGlobalContext().getService(IVBLocationService.class);
        service.registerCallBack(listener);
        // the registry's bootstrap sets the module up outside the main process: it refuses (3)
        service.refreshLocationInfo();
        service.setMainProcess(true);

        // without the permission the module's own activity asks for it; the user grants
        service.refreshLocationInfo();
        Activity ask = startedActivity();
        assertEquals(LocationPermissionRequestActivity.class, ask.getClass());
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, shadowOf(ask).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        ask.onRequestPermissionsResult(1, new String[] {Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[] {PackageManager.PERMISSION_GRANTED});
        // past the 4 s timeout, which the fix has cancelled
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertEquals(List.of(3, 0), codes);
        assertEquals(22.5431, service.getLocationInfo().getLatitude(), 1e-9);
    }
}
