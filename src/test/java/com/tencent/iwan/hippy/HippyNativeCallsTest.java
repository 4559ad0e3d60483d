/*
 * Exercises the native side of the Hippy bridge by calling modules through the engine's module
 * manager by name, as script code would. Arguments are packed by args and answers are captured by
 * recorder. After signing in and letting the main screen bring up the engine, the test round-trips
 * a key-value pair, reads the signed-in account and posts a protobuf request through the network
 * stack. It also creates the GradientLayout and GameIconList views from property maps. Synchronous
 * answers are asserted at once; the network call is waited for with idleUntil.
 */
package com.tencent.iwan.hippy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.GradientDrawable;

import com.tencent.iwan.RunningApp;
import com.tencent.iwan.account.service.LoginControllerLocator;
import com.tencent.iwan.activity.MainActivity;
import com.tencent.iwan.basicapi.device.codec.BytesEncoder;
import com.tencent.iwan.hippy.view.gradient.GradientLayout;
import com.tencent.iwan.network.ApiEnvironment;
import com.tencent.mtt.hippy.HippyEngineContext;
import com.tencent.mtt.hippy.common.HippyArray;
import com.tencent.mtt.hippy.common.HippyMap;
import com.tencent.mtt.hippy.modules.Promise;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import trpc.iwan.gift_server.SendHistoryReq;
import trpc.iwan.gift_server.SendHistoryRsp;
import trpc.iwan_app.common.Module;
import trpc.iwan_app.common.PageResponse;
import trpc.iwan_app.common.Section;

/** The gift page's script calls the app's native modules and views by name. */
public class HippyNativeCallsTest extends RunningApp {

    /**
     * Wraps the values in a HippyArray, the shape callNatives takes as its argument list; nesting
     * args(...) passes one array as a single argument.
     */
    private static HippyArray args(Object... values) {
        HippyArray array = new HippyArray();
        for (Object value : values) {
            array.pushObject(value);
        }
        return array;
    }

    /** Keeps what the module answers; a refusal as "rejected ...". */
    private static Promise recorder(List<Object> answers) {
        // Resolutions and rejections go into one list, so an assertion can tell them apart by the
        // "rejected " prefix.
        return new Promise() {
            @Override
            public void resolve(Object value) {
                answers.add(value);
            }

            @Override
            public void reject(Object error) {
                answers.add("rejected " + error);
            }
        };
    }

    @Test
    public void theGiftPagesNativeCallsAnswer() throws Exception {
        // Signs in first so getAccountInfo below has an account with an open id to return.
        signInWithQQ();
        // the gift tab brings up the engine the start made
        Robolectric.buildActivity(MainActivity.class).setup();
        idleUntil(() -> HippyEngineManager.instance.getEngine().getEngineContext() != null);
        HippyEngineContext engine = HippyEngineManager.instance.getEngine().getEngineContext();
        List<Object> answers = new CopyOnWriteArrayList<>();

        // putString takes one array holding key then value, hence the nested args; it gets no
        // promise because its answer is not checked.
        engine.getModuleManager().callNatives("HippyKvModule", "putString",
                args(args("hippy_kv_key", "a value from the script")), null);
        engine.getModuleManager().callNatives("HippyKvModule", "getString", args("hippy_kv_key"), recorder(answers));
        // No wait precedes this check, so getString must have resolved before callNatives
        // returned.
        assertEquals(List.of("a value from the script"), answers);

        answers.clear();
        engine.getModuleManager().callNatives("AccountModule", "getAccountInfo", args(), recorder(answers));
        String openId = LoginControllerLocator.getController().getLoginAccountInfo().getOpenId();
        assertNotNull(openId);
        assertEquals(openId, ((HippyMap) answers.get(0)).getString("openId"));

        answers.clear();
        HippyMap request = new HippyMap();
        // The URL starts from the base URL the app's network uses, so the request goes to the
        // server the start configured.
        request.pushString("url", ApiEnvironment.INSTANCE.getBaseUrl() + "/trpc.iwan.gift_server.Gift/getHistory");
        request.pushString("requestBody",
                BytesEncoder.encode(new SendHistoryReq.Builder().page(1).page_size(2).build().encode()));
        engine.getModuleManager().callNatives("BaseModule", "postPbRequestWithPromise", args(request), recorder(answers));
        idleUntil(() -> !answers.isEmpty());
        HippyMap answer = (HippyMap) answers.get(0);
        assertTrue(answer.getBoolean("suc"));
        // The answer body comes back in the same encoding, so it is decoded with
        // BytesEncoder.decode before the response is parsed; a total of 3 differs from the page
        // size of 2.
        assertEquals(Integer.valueOf(3), SendHistoryRsp.ADAPTER.decode(BytesEncoder.decode(answer.getString("body"))).num_total);

        HippyMap props = new HippyMap();
        props.pushString("orientation", "LEFT_RIGHT");
        props.pushInt("gradientType", GradientDrawable.RADIAL_GRADIENT);
        // createView builds the native view from the props map; the orientation string and
        // gradient type must both reach the view and its GradientDrawable background.
        GradientLayout layout = (GradientLayout) engine.createView(RuntimeEnvironment.getApplication(), "GradientLayout", props);
        assertEquals(GradientDrawable.Orientation.LEFT_RIGHT, layout.getOrientation());
        assertEquals(GradientDrawable.RADIAL_GRADIENT, ((GradientDrawable) layout.getBackground()).getGradientType());

        // a page whose first module has a single section gives the icon lists nothing to show
        Module.ModuleBuilder module = new Module.ModuleBuilder();
        // A section built with no fields; a module holding only this section gives the icon list
        // nothing to show.
        module.sections.add(new Section.SectionBuilder().build());
        PageResponse.Builder response = new PageResponse.Builder();
        response.modules.add(module.build());
        HippyMap page = new HippyMap();
        page.pushString("data", BytesEncoder.encode(response.build().encode()));
        assertNotNull(engine.createView(RuntimeEnvironment.getApplication(), "GameIconList", page));
        // An empty props map with no data at all must still yield a view rather than fail.
        assertNotNull(engine.createView(RuntimeEnvironment.getApplication(), "GameIconList", new HippyMap()));
    }
}
