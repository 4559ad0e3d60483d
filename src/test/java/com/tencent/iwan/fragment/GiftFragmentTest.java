package com.tencent.iwan.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.tencent.iwan.account.service.LoginControllerLocator;
import com.tencent.iwan.basicapi.ui.ProcessUtils;
import com.tencent.iwan.basiccomponent.activity.ContainActivity;
import com.tencent.iwan.basiccomponent.init.StorageInit;
import com.tencent.iwan.hippy.HippyEngineManager;
import com.tencent.iwan.init.RaftServices;
import com.tencent.iwan.injector.AppContext;
import com.tencent.mtt.hippy.HippyEngineContext;
import com.tencent.mtt.hippy.HippyRootView;
import com.tencent.mtt.hippy.common.HippyArray;
import com.tencent.mtt.hippy.modules.Promise;
import com.tencent.raft.raftframework.RAApplicationContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
// the app's own Application joins the build with its start (README, "Files still out")
@Config(application = Application.class)
public class GiftFragmentTest {

    @Test
    public void attachedGiftTabShowsItsHippyRootViewOnAnEngineWithTheAppModules() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.INSTANCE.init(app);
        RAApplicationContext.getGlobalContext().startup(app);
        RaftServices.register();
        StorageInit.initKvService(ProcessUtils.getProcessName());
        // bound Services (the login daemon) run for real, as on a device
        System.setProperty("robolectric.bindRealServices", "true");
        LoginControllerLocator.init();

        // the app's fragment host, as DebugActivity opens a Hippy page
        ContainActivity.Companion.start(app, GiftFragment.class, null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        FragmentActivity activity = Robolectric.buildActivity(ContainActivity.class, intent).setup().get();
        GiftFragment fragment = (GiftFragment) activity.getSupportFragmentManager().getFragments().get(0);

        assertEquals("Demo", fragment.getComponentName());
        HippyRootView rootView = (HippyRootView) fragment.getContentContainer().getChildAt(0);
        HippyEngineContext engine = HippyEngineManager.instance.getEngine().getEngineContext();
        assertSame(rootView, engine.getInstance(rootView.getId()));
        // a native module of IwanHippyApiProvider answers by name
        List<Object> resolved = new ArrayList<>();
        HippyArray args = new HippyArray();
        args.pushObject("a%20b");
        engine.getModuleManager().callNatives("BaseModule", "urlDecode", args, new Promise() {
            @Override
            public void resolve(Object value) {
                resolved.add(value);
            }

            @Override
            public void reject(Object error) {
                resolved.add(error);
            }
        });
        assertEquals(Collections.singletonList("a b"), resolved);
    }
}
