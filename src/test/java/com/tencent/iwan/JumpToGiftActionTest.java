package com.tencent.iwan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.evvira.rogers.vrouter.facade.template.IRouteGroup;
import com.evvira.rogers.vrouter.launcher.VRouter;
import com.evvira.rogers.vrouter.meta.InterceptedRoute;
import com.evvira.rogers.vrouter.meta.RouteInfo;
import com.evvira.rogers.vrouter.type.RouteType;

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
public class JumpToGiftActionTest {

    // ReceivedGiftActivity is still out of the build, so a test page stands at its route.
    public static class GiftListPage extends Activity {
    }

    public static class GiftRoutes implements IRouteGroup {
        @Override
        public void loadClass(ArrayList<RouteInfo> routeInfosClass) {
        }

        @Override
        public void loadPath(Map<String, RouteInfo> routeInfos) {
            routeInfos.put("/home/receivedgift__", new InterceptedRoute(RouteType.ACTIVITY, GiftListPage.class,
                    "/home/receivedgift", "", ""));
        }
    }

    @Test
    public void jumpGiftListOpensTheGiftListPage() {
        Application app = RuntimeEnvironment.getApplication();
        VRouter.init(app);
        VRouter.registerRouteRoot(routes -> routes.put("", GiftRoutes.class));

        // the action iwan://jumpGiftList runs once the user is logged in (AppServiceImpl)
        JumpToGiftAction.INSTANCE.invoke();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(GiftListPage.class.getName(), started.getComponent().getClassName());
    }
}
