package com.tencent.iwan.framework.dialog.queue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.tencent.iwan.bean.GlobalDialogPriority;
import com.tencent.iwan.framework.dialog.SafeDialog;
import com.tencent.iwan.lifecycle.AppLifecycle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
// the app's own Application joins the build with its start (README, "Files still out")
@Config(application = Application.class)
public class DialogCenterTest {

    /** A task whose dialog shows itself when created, as the app's tasks do. */
    private static DialogTask task(int priority, String name, Activity activity, List<String> shown) {
        return new DialogTask(priority) {
            @Override
            public SafeDialog createDialog() {
                shown.add(name);
                SafeDialog dialog = new SafeDialog(activity, 0) {
                };
                dialog.show();
                return dialog;
            }
        };
    }

    @Test
    public void postedDialogsWaitForTheStartThenTheHighestPriorityShowsAndOthersWaitBehindIt() {
        AppLifecycle.init(RuntimeEnvironment.getApplication(), null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> shown = new ArrayList<>();
        DialogCenter center = DialogCenter.getInstance();

        center.postTask(activity, task(GlobalDialogPriority.PRIORITY_APP_UPDATE, "update", activity, shown));
        center.postTask(activity, task(GlobalDialogPriority.PRIORITY_FORCE_APP_UPDATE, "forced", activity, shown));
        assertTrue(shown.isEmpty());

        center.start(activity);
        assertEquals(List.of("forced"), shown);

        // the forced update still shows: a new dialog waits in the queue
        center.postTask(activity, task(GlobalDialogPriority.PRIORITY_COMMON, "common", activity, shown));
        assertEquals(List.of("forced"), shown);
    }
}
