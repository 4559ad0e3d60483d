package com.tencent.iwan.config.omgid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.tencent.iwan.RunningApp;
import com.tencent.iwan.activity.FlashActivity;
import com.tencent.iwan.config.defaults.BusinessConfigKeys;

import org.junit.Test;
import org.robolectric.Robolectric;

/** With consent, leaving the app asks the server for the OMG ids and stores them. */
public class OmgIdInitializerTest extends RunningApp {

    @Test
    public void leavingTheAppStoresTheServersOmgIds() throws Exception {
        agreePrivacy();
        Robolectric.buildActivity(FlashActivity.class).setup().pause().stop();
        idleUntil(() -> !BusinessConfigKeys.omgIdKv.get().isEmpty());
        // the server's new OMG id carries "001" at 36
        assertEquals("001", BusinessConfigKeys.omgIdKv.get().substring(36, 39));
        assertFalse(BusinessConfigKeys.businessIdKv.get().isEmpty());
    }
}
