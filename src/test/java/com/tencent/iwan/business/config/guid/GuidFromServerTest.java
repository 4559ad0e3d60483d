package com.tencent.iwan.business.config.guid;

import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.tencent.iwan.RunningApp;
import com.tencent.iwan.activity.FlashActivity;
import com.tencent.iwan.proxy.BusinessConfig;
import com.tencent.iwan.proxy.ServiceRegistry;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicBoolean;

/** The GUID comes from the local server: with consent, leaving the app has the GUID provider fetch it. */
public class GuidFromServerTest extends RunningApp {

    @Test
    public void theGuidTheAppGivesIsOneTheServerIssued() throws Exception {
        // The provider keeps the GUID under Environment.getDataDirectory(), which Robolectric leaves
        // at the host's /data: a GUID an earlier run stored there would be read instead of fetched.
        new File(Environment.getDataDirectory(), "data/com.tencent.iwan/files/guid").delete();
        AtomicBoolean stored = new AtomicBoolean();
        GuidChangeNotifier.getInstance().register(() -> stored.set(true));
        agreePrivacy();
        Robolectric.buildActivity(FlashActivity.class).setup().pause().stop();
        idleUntil(stored::get);

        BusinessConfig config = ServiceRegistry.getInstance(BusinessConfig.class);
        String guid = CompletableFuture.supplyAsync(config::fetchGuid).get();
        // the server issues 32 hex digits; the Pandora fallback is a UUID
        assertTrue(guid, guid.matches("[0-9a-f]{32}"));
    }
}
