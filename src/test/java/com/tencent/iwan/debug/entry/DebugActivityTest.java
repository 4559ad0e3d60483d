package com.tencent.iwan.debug.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.appcompat.widget.SwitchCompat;

import com.tencent.iwan.RunningApp;
import com.tencent.iwan.kv.value.IntKvValue;
import com.tencent.iwan.network.ApiEnvironment;
import com.tencent.iwan.service.IAppService;
import com.tencent.raft.raftframework.RAApplicationContext;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The debug page's server switch stores the net type; the release start stays on the live server. */
public class DebugActivityTest extends RunningApp {

    @Test
    public void serverSwitchStoresTheNetTypeAndAReleaseAppStaysOnTheLiveServer() {
        IntKvValue netType = RAApplicationContext.getGlobalContext().getService(IAppService.class).getNetType();
        SwitchCompat serverSwitch = Robolectric.buildActivity(DebugActivity.class).setup().get().getBinding().netDebugSwitch;
        // IWanApplicaiton starts as a release build (AppContext not ready): the live server
        assertFalse(serverSwitch.isChecked());

        serverSwitch.performClick();
        assertEquals(Integer.valueOf(1), netType.get());
        // only a debug build goes to the dev server
        assertEquals("https://api.gamehub.example", ApiEnvironment.INSTANCE.getBaseUrl());
        serverSwitch.performClick();
        assertEquals(Integer.valueOf(0), netType.get());
    }
}
