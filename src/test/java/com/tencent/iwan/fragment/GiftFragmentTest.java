/*
 * Starts the main screen, waits until the fragment tagged "f0" exists, and checks that it is the
 * gift page with Hippy component "Demo". The root view that fragment hosts must be the very
 * instance the shared HippyEngineManager engine holds under that view's id. This ties the page to
 * the app-wide engine rather than to one of its own.
 */
package com.tencent.iwan.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.tencent.iwan.RunningApp;
import com.tencent.iwan.activity.MainActivity;
import com.tencent.iwan.hippy.HippyEngineManager;
import com.tencent.mtt.hippy.HippyRootView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The main screen's first tab is the Hippy gift page, on the engine the start made. */
public class GiftFragmentTest extends RunningApp {

    @Test
    public void theGiftTabShowsItsHippyRootViewOnTheAppsEngine() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab's fragment is attached after setup returns, so it is polled for before the cast
        // below.
        idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("f0") != null);
        GiftFragment fragment = (GiftFragment) main.getSupportFragmentManager().findFragmentByTag("f0");

        assertEquals("Demo", fragment.getComponentName());
        HippyRootView rootView = (HippyRootView) fragment.getContentContainer().getChildAt(0);
        assertSame(rootView, HippyEngineManager.instance.getEngine().getEngineContext().getInstance(rootView.getId()));
    }
}
