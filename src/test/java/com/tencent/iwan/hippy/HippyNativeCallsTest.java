package com.tencent.iwan.hippy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.tencent.iwan.basicapi.ui.ProcessUtils;
import com.tencent.iwan.basiccomponent.init.StorageInit;
import com.tencent.iwan.hippy.module.HippyKvModule;
import com.tencent.iwan.hippy.view.ProgressBarController;
import com.tencent.iwan.hippy.view.gradient.GradientController;
import com.tencent.iwan.hippy.view.gradient.GradientLayout;
import com.tencent.iwan.init.RaftServices;
import com.tencent.iwan.injector.AppContext;
import com.tencent.mtt.hippy.HippyAPIProvider;
import com.tencent.mtt.hippy.HippyEngine;
import com.tencent.mtt.hippy.HippyEngineContext;
import com.tencent.mtt.hippy.common.HippyArray;
import com.tencent.mtt.hippy.common.HippyMap;
import com.tencent.mtt.hippy.common.Provider;
import com.tencent.mtt.hippy.modules.Promise;
import com.tencent.mtt.hippy.modules.javascriptmodules.HippyJavaScriptModule;
import com.tencent.mtt.hippy.modules.nativemodules.HippyNativeModuleBase;
import com.tencent.mtt.hippy.uimanager.HippyViewController;
import com.tencent.raft.raftframework.RAApplicationContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
// the app's own Application joins the build with its start (README, "Files still out")
@Config(application = Application.class)
public class HippyNativeCallsTest {

    /**
     * The engine as HippyEngineManager.init builds it, with the modules and views that
     * IwanHippyApiProvider registers and that are in the build (README, "Files still out").
     */
    private static HippyEngineContext initEngine() {
        HippyEngine.EngineInitParams params = new HippyEngine.EngineInitParams();
        params.context = RuntimeEnvironment.getApplication();
        params.exceptionHandler = new HippyExceptionLogger();
        params.providers = Collections.singletonList(new HippyAPIProvider() {
            @Override
            public Map<Class<? extends HippyNativeModuleBase>, Provider<? extends HippyNativeModuleBase>> getNativeModules(
                    HippyEngineContext context) {
                Map<Class<? extends HippyNativeModuleBase>, Provider<? extends HippyNativeModuleBase>> map = new HashMap<>();
                map.put(HippyKvModule.class, () -> new HippyKvModule(context));
                return map;
            }

            @Override
            public List<Class<? extends HippyJavaScriptModule>> getJavaScriptModules() {
                return null;
            }

            @Override
            public List<Class<? extends HippyViewController<?>>> getControllers() {
                List<Class<? extends HippyViewController<?>>> list = new ArrayList<>();
                list.add(ProgressBarController.class);
                list.add(GradientController.class);
                return list;
            }
        });
        HippyEngine engine = HippyEngine.create(params);
        List<HippyEngine.EngineInitStatus> status = new ArrayList<>();
        engine.initEngine((code, message) -> status.add(code));
        assertEquals(Collections.singletonList(HippyEngine.EngineInitStatus.STATUS_OK), status);
        return engine.getEngineContext();
    }

    private static HippyArray args(Object... values) {
        HippyArray array = new HippyArray();
        for (Object value : values) {
            array.pushObject(value);
        }
        return array;
    }

    @Test
    public void kvPutThenGetByNameResolvesTheStoredValue() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.INSTANCE.init(app);
        RAApplicationContext.getGlobalContext().startup(app);
        RaftServices.register();
        StorageInit.initKvService(ProcessUtils.getProcessName());
        HippyEngineContext engine = initEngine();

        engine.getModuleManager().callNatives("HippyKvModule", "putString",
                args(args("hippy_kv_key", "a value from the script")), null);
        List<Object> resolved = new ArrayList<>();
        engine.getModuleManager().callNatives("HippyKvModule", "getString", args("hippy_kv_key"),
                new Promise() {
                    @Override
                    public void resolve(Object value) {
                        resolved.add(value);
                    }

                    @Override
                    public void reject(Object error) {
                    }
                });
        assertEquals(Collections.singletonList("a value from the script"), resolved);
    }

    @Test
    public void aGradientLayoutIsCreatedByItsControllerWithItsProps() {
        HippyMap props = new HippyMap();
        props.pushString("orientation", "LEFT_RIGHT");
        props.pushInt("gradientType", GradientDrawable.RADIAL_GRADIENT);

        View view = initEngine().createView(RuntimeEnvironment.getApplication(), "GradientLayout", props);

        assertTrue(view instanceof GradientLayout);
        GradientLayout layout = (GradientLayout) view;
        assertEquals(GradientDrawable.Orientation.LEFT_RIGHT, layout.getOrientation());
        assertEquals(GradientDrawable.RADIAL_GRADIENT, layout.getGradientType());
        assertEquals(GradientDrawable.RADIAL_GRADIENT, ((GradientDrawable) layout.getBackground()).getGradientType());
    }
}
