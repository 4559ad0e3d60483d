/*
 * A Robolectric test on the running app that checks VRouter navigation. A registered path starts
 * an Activity whose Intent carries the extra and the NEW_TASK flag, and the callbacks fire in
 * order. An unregistered path calls only onLost and starts nothing.
 */
package com.evvira.rogers.vrouter.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.evvira.rogers.vrouter.facade.AbsRoutePostcard;
import com.evvira.rogers.vrouter.facade.callback.NavigationCallback;
import com.tencent.iwan.RunningApp;
import com.tencent.iwan.account.service.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The router, with the routes the start registered. */
public class VRouterTest extends RunningApp {

    /**
     * Records each callback's name in call order, so the test can assert the exact sequence.
     */
    static class Recorder implements NavigationCallback {
        final List<String> events = new ArrayList<>();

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
            events.add("interrupt");
        }
    }

    @Test
    public void aRegisteredPathStartsItsPageAndAnUnknownPathIsLost() {
        Application app = RuntimeEnvironment.getApplication();
        Recorder found = new Recorder();
        // as the sign-in opens its page: no context, so the application's, in a new task
        VRouter.with("/login/loginpge").toActivity().putString("from", "test").navigateToActivity(found);

        // getNextStartedActivity removes the Intent it returns. So the assertNull at the end sees
        // only what the unknown path started.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("test", started.getStringExtra("from"));
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // A successful navigation gives onFound and then onArrival, with no lost or interrupt in
        // between.
        assertEquals(List.of("found", "arrival"), found.events);

        Recorder lost = new Recorder();
        // No route matches this path, so the recorder should get onLost alone.
        VRouter.with("/home/nowhere").toActivity().navigateToActivity(lost);
        assertEquals(List.of("lost"), lost.events);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
