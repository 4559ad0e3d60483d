/*
 * Queues dialogs per activity, keyed by the activity's hashCode, and shows them by priority.
 * postTask builds a task's dialog at once only when the activity is the top activity, is not
 * finishing, start has been called, and no recorded dialog for it is still showing; otherwise the
 * task waits in TaskQueueMap. start marks the center running and, for the top activity, takes the
 * highest-priority waiting task unless the showing dialog already ranks at least as high. records
 * keeps one entry per key, the latest created dialog, and entries whose dialog is no longer
 * showing are removed when checked.
 */
package com.tencent.iwan.framework.dialog.queue;

import android.app.Activity;
import android.app.Dialog;

import androidx.annotation.NonNull;

import com.tencent.iwan.framework.dialog.SafeDialog;
import com.tencent.iwan.injector.observable.LazyValue;
import com.tencent.iwan.injector.log.Logger2;
import com.tencent.iwan.lifecycle.AppLifecycle;

import java.util.HashMap;
import java.util.Map;

/**
 * 全局对话框中心，按activity和优先级排队展示对话框
 */
public class DialogCenter {

    /**
     * One entry per activity key; a new dialog for the same key replaces the old entry.
     */
    private Map<Integer, DialogEntry> records = new HashMap<>();
    private TaskQueueMap taskQueue = new TaskQueueMap();
    //是否开始工作
    private boolean started = false;

    //展示dialog
    private void showDialog(int activityKey, @NonNull DialogTask task) {
        // Creates the dialog through the task and records it with the task's priority under the
        // activity key.
        SafeDialog dialog = task.createDialog();
        DialogEntry entry = new DialogEntry(dialog, task.priority, activityKey);
        records.put(activityKey, entry);
    }

    private DialogCenter() {

    }

    /**
     * -1 marks a missing activity, and TaskQueueMap ignores that key.
     */
    private int generateKey(Activity activity) {
        if (null == activity) {
            return -1;
        }
        Logger2.traceInfo("GlobalDialogCenter", "generateKey", "activity=" + activity.getClass().getSimpleName() + ", key = " + activity.hashCode());
        return activity.hashCode();
    }

    public static DialogCenter getInstance() {
        return factory.get();
    }

    //懒加载
    private static LazyValue<DialogCenter> factory = new LazyValue<DialogCenter>() {
        @Override
        protected DialogCenter create(Object... params) {
            return new DialogCenter();
        }
    };

    /**
     * activity入栈，如果有dialog在展示，则不能自动展示dialog
     */
    private boolean hasShowingDialog(int activityKey) {
        DialogEntry entry = records.get(activityKey);
        if (entry == null) {
            return false;
        }
        Dialog dialog = entry.dialog;
        if (dialog != null && dialog.isShowing() &&
                entry.activityKey != -1) {
            return entry.activityKey == activityKey;
        }
        records.remove(activityKey);
        return false;
    }

    //正在展示的dialog优先级不低于等待队列中最高优先级时返回true
    private boolean isShowingTopPriority(int activityKey) {
        DialogEntry entry = records.get(activityKey);
        if (entry == null) {
            return false;
        }
        Dialog dialog = entry.dialog;
        if (dialog != null && dialog.isShowing() &&
                entry.activityKey != -1) {
            DialogTask waitDialog = taskQueue.peekTask(activityKey);
            if (waitDialog == null) {
                return false;
            }
            if (entry.priority < waitDialog.priority) {
                return false;
            }
            return entry.activityKey == activityKey;
        }
        records.remove(activityKey);
        return false;
    }

    /**
     * 展示一个等待对话框
     */
    private void showHighestPriorityDialog(int activityKey) {
        // A null activity yields key -1, which has no queue.
        if (activityKey == -1) {
            Logger2.traceInfo("GlobalDialogCenter", "start",
                    "showHighestPriorityDialogByActivity, activityKey is NON_KEY");
            return;
        }
        Logger2.traceInfo("GlobalDialogCenter", "start",
                "showHighestPriorityDialogByActivity, activityKey="
                        + activityKey);
        DialogTask task;
        if ((task = taskQueue.pollTask(activityKey)) != null) {
            Logger2.traceInfo("GlobalDialogCenter", "start",
                    "showHighestPriorityDialogByActivity find task, activityKey="
                            + activityKey);
            //展示等待的dialog
            showDialog(activityKey, task);
        }
    }

    /**
     * 投递一个对话框，根据优先级自动展示
     *
     * @param activity 对话框所在context
     * @param task     dialog
     */
    public void postTask(Activity activity, DialogTask task) {
        // Checks run in order: missing activity, missing task, not top or finishing, not started,
        // then a dialog already showing.
        if (null == activity) {
            Logger2.error("GlobalDialogCenter", "post", "activity is null");
            return;
        }
        String activitySimpleName = activity.getClass().getSimpleName();
        int activityKey = generateKey(activity);

        if (null == task) {
            Logger2.error("GlobalDialogCenter", "post", "task is null, activity=" + activitySimpleName);
            return;
        }

        //activity并非当前顶部activity，则直接投递任务到队列等待
        if (activity != AppLifecycle.getTopActivity() || activity.isFinishing()) {
            Logger2.traceInfo("GlobalDialogCenter", "post",
                    "activity is not topStackActivity, activity="
                            + activitySimpleName);
            taskQueue.enqueue(activityKey, task);
            return;
        }

        if (!started) {
            Logger2.traceInfo("GlobalDialogCenter", "post",
                    "GDC not running, enqueue task, activity="
                            + activitySimpleName);
            taskQueue.enqueue(activityKey, task);
        } else {
            //逻辑顶层activity post来的事件立马检测
            if (hasShowingDialog(activityKey)) {
                Logger2.traceInfo("GlobalDialogCenter", "post",
                        "has showing dialog, enqueue task, activity="
                                + activitySimpleName);
                taskQueue.enqueue(activityKey, task);
            } else {
                Logger2.traceInfo("GlobalDialogCenter", "post", "call task onShow , activity="
                        + activitySimpleName);
                //添加到map中，并展示
                showDialog(activityKey, task);
            }
        }
    }

    /**
     * 检测一下dialog是否需要显示
     */
    public void start(Activity activity) {
        // Set before the checks, so even a call for a non-top activity lets later posts from the
        // top activity show at once.
        started = true;
        if (activity != AppLifecycle.getTopActivity()) {
            return;
        }
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Logger2.traceInfo("GlobalDialogCenter", "start",
                "start running GDC, activity="
                        + activity.getClass().getSimpleName());
        int activityKey = generateKey(activity);
        // Only one waiting task is taken per call to start.
        if (isShowingTopPriority(activityKey)) {
            return;
        }
        showHighestPriorityDialog(activityKey);
    }
}
