package com.evvira.rogers.vrouter.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.evvira.rogers.vrouter.annotation.InterceptorBinding;
import com.evvira.rogers.vrouter.annotation.InvokeRoute;
import com.evvira.rogers.vrouter.entity.InvokeResult;
import com.evvira.rogers.vrouter.facade.AbsRoutePostcard;
import com.evvira.rogers.vrouter.facade.callback.InterceptorCallback;
import com.evvira.rogers.vrouter.facade.callback.NavigationCallback;
import com.evvira.rogers.vrouter.facade.template.IInterceptor;
import com.evvira.rogers.vrouter.facade.template.IRouteGroup;
import com.evvira.rogers.vrouter.facade.template.IRouteRoot;
import com.evvira.rogers.vrouter.meta.InterceptedRoute;
import com.evvira.rogers.vrouter.meta.RouteInfo;
import com.evvira.rogers.vrouter.meta.RouteMetaLite;
import com.evvira.rogers.vrouter.type.RouteType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
// the app's own Application joins the build with its start (README, "Files still out")
@Config(application = Application.class)
public class VRouterTest {

    // No Activity of the app compiles yet, so the pages are test Activities in a test route group.
    public static class PageActivity extends Activity {
    }

    @InterceptorBinding(interceptors = StopInterceptor.class)
    public static class GuardedActivity extends Activity {
    }

    public static class StopInterceptor implements IInterceptor {
        @Override
        public void init(Context context) {
        }

        @Override
        public void process(AbsRoutePostcard postcard, InterceptorCallback callback) {
            callback.onInterrupt("stopped");
        }
    }

    public static class Adder {
        static int calls;

        @InvokeRoute(name = "add")
        public int add(int a, int b) {
            calls++;
            return a + b;
        }
    }

    static class AdderRoute extends RouteMetaLite {
        AdderRoute() {
            targetClass = Adder.class;
            path = "/test/adder";
        }
    }

    public static class TestGroup implements IRouteGroup {
        @Override
        public void loadClass(ArrayList<RouteInfo> routeInfosClass) {
        }

        @Override
        public void loadPath(Map<String, RouteInfo> routeInfos) {
            routeInfos.put("/test/page__", new InterceptedRoute(RouteType.ACTIVITY, PageActivity.class, "/test/page", "", ""));
            routeInfos.put("/test/guarded__", new InterceptedRoute(RouteType.ACTIVITY, GuardedActivity.class, "/test/guarded", "", ""));
            routeInfos.put("/test/adder__", new AdderRoute());
        }
    }

    static class Recorder implements NavigationCallback {
        final ArrayList<String> events = new ArrayList<>();
        AbsRoutePostcard postcard;

        @Override
        public void onLost(AbsRoutePostcard postcard) {
            events.add("lost");
        }

        @Override
        public void onFound(AbsRoutePostcard postcard) {
            events.add("found");
        }

        @Override
        public void onArrival(AbsRoutePostcard postcard) {
            events.add("arrival");
        }

        @Override
        public void onInterrupt(AbsRoutePostcard postcard) {
            this.postcard = postcard;
            events.add("interrupt");
        }
    }

    private Application app;
    private final Recorder callback = new Recorder();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // as UIProcApplication.onCreate starts it; later calls do nothing
        VRouter.init(app);
        VRouter.registerRouteRoot(new IRouteRoot() {
            @Override
            public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
                routes.put("", TestGroup.class);
            }
        });
    }

    @Test
    public void registeredPathStartsItsActivity() {
        VRouter.with("/test/page").toActivity().putString("from", "test").navigateToActivity(app, callback);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PageActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("test", started.getStringExtra("from"));
        assertTrue(callback.events.contains("arrival"));
    }

    @Test
    public void unknownPathIsLost() {
        VRouter.with("/test/nowhere").toActivity().navigateToActivity(app, callback);

        assertEquals("lost", callback.events.get(0));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void boundInterceptorStopsTheNavigation() {
        VRouter.with("/test/guarded").toActivity().navigateToActivity(app, callback);

        assertTrue(callback.events.contains("interrupt"));
        assertFalse(callback.events.contains("arrival"));
        assertEquals("stopped", callback.postcard.getResult());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void invokerRouteRunsTheMethodOnce() {
        Adder.calls = 0;
        InvokeResult result = VRouter.with("/test/adder").toInvoker().toMethod("add").invoke(callback, 2, 3);

        assertTrue(result.success);
        assertEquals(5, result.result);
        assertEquals(1, Adder.calls);
    }
}
