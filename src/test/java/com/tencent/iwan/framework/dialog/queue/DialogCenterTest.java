package com.tencent.iwan.framework.dialog.queue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.tencent.iwan.RunningApp;
import com.tencent.iwan.activity.MainActivity;
import com.tencent.iwan.framework.R;
import com.tencent.iwan.framework.dialog.RemindDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Map;

/** The main screen's upgrade dialog and popup advert wait for the screen, then show one at a time. */
public class DialogCenterTest extends RunningApp {

    /** How many dialogs wait in the activity's queue. */
    private static int waiting(Activity activity) {
        try {
            Field taskQueue = DialogCenter.class.getDeclaredField("taskQueue");
            Field queues = TaskQueueMap.class.getDeclaredField("queues");
            taskQueue.setAccessible(true);
            queues.setAccessible(true);
            Collection<?> queue = ((Map<?, ? extends Collection<?>>) queues.get(taskQueue.get(DialogCenter.getInstance())))
                    .get(activity.hashCode());
            return queue == null ? 0 : queue.size();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void theUpgradeShowsFirstAndTheAdvertWaitsForTheScreensReturn() throws Exception {
        // the server offers an upgrade and an open advert; both answer before the screen shows
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).create();
        idleUntil(() -> waiting(main.get()) == 2);

        main.start().resume();
        Dialog upgrade = ShadowDialog.getLatestDialog();
        assertTrue(upgrade instanceof RemindDialog && upgrade.isShowing());
        assertEquals(1, waiting(main.get()));

        // "later", then the screen comes back: the advert is taken to be shown (it shows itself once
        // its picture is decoded, which PopAdvertTest checks)
        upgrade.findViewById(R.id.dialog_negative_btn).performClick();
        assertFalse(upgrade.isShowing());
        main.pause().resume();
        assertEquals(0, waiting(main.get()));
    }
}
