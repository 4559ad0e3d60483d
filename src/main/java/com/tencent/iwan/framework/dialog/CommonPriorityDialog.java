/*
 * Arbitrates between dialogs by an integer priority, using the shared static showingDialogs list
 * of weak references. show first checks that the context, unwrapped one ContextWrapper level, is
 * an Activity that is not finishing. Priority 0 shows at once without entering the list. Any other
 * priority is refused while a tracked, still showing dialog has a higher priority; otherwise
 * tracked dialogs with lower priority are dismissed, and this dialog shows itself and joins the
 * list. dismiss applies the same Activity check.
 */
package com.tencent.iwan.framework.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;

import com.tencent.iwan.log.IWanLog;
import com.tencent.qqlive.module.videoreport.inject.dialog.ReportAlertDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * 优先级弹框
 *
 * 只在#show 中做了优先级处理。简单的规则：
 * 优先级为0时直接显示；
 * 不允许低优先级抢占已在显示的高优先级弹框，高优先级弹框显示时关闭已在显示的低优先级弹框
 */
public class CommonPriorityDialog extends ReportAlertDialog implements DialogInterface {
    protected CommonPriorityDialog() {
        super(null);
    }

    /**
     * Shared by every instance; weak references let dialogs be collected, and show's loops skip
     * cleared entries.
     */
    public static final List<WeakReference<CommonPriorityDialog>> showingDialogs = new ArrayList<>();
    private int priority = 0;

    @Override
    public void setOnDismissListener(final OnDismissListener listener) {
        // 消耗掉
    }

    @Override
    public void show() {
        try {
            Context context = getContext();
            // Only one wrapper level is removed, so a context wrapped twice fails the Activity
            // check and nothing is shown.
            if (context instanceof ContextWrapper) context = ((ContextWrapper)context).getBaseContext();
            if (!(context instanceof Activity) || ((Activity)context).isFinishing()) return;
            if (priority == 0) super.show();
            else {
                if (showingDialogs == null) return;
                if (showingDialogs.size() > 0) {
                    // 存在更高优先级的弹框时不显示
                    for (WeakReference<CommonPriorityDialog> commonPriorityDialogWeakReference : showingDialogs) {
                        final CommonPriorityDialog commonPriorityDialog = commonPriorityDialogWeakReference.get();
                        if (commonPriorityDialog == null || !commonPriorityDialog.isShowing()) continue;
                        IWanLog.info("CommonPriorityDialog",
                                     "I showingDialog priority=" + commonPriorityDialog.priority + ";this priority=" + priority);
                        // Example: a showing dialog of priority 2 blocks a new one of priority 1.
                        // Equal priorities neither block nor dismiss each other, so both end up
                        // showing.
                        if (priority < commonPriorityDialog.priority) {
                            IWanLog.info("CommonPriorityDialog", "not show showingDialog");
                            return;
                        }
                    }

                    // This pass does not check isShowing, but dismiss returns early for dialogs
                    // already closed. Example: with priority 2 showing, a new priority 3 dismisses
                    // it and then shows.
                    for (WeakReference<CommonPriorityDialog> commonPriorityDialogWeakReference : showingDialogs) {
                        final CommonPriorityDialog commonPriorityDialog = commonPriorityDialogWeakReference.get();
                        if (commonPriorityDialog == null) continue;
                        IWanLog.info("CommonPriorityDialog",
                                     "II showingDialog priority=" + commonPriorityDialog.priority + ";this priority=" + priority);
                        if (priority > commonPriorityDialog.priority) {
                            IWanLog.info("CommonPriorityDialog", "dismiss showingDialog");
                            commonPriorityDialog.dismiss();
                        }
                    }
                }
                super.show();
                // Tracked only after super.show returns, so a dialog whose show throws is never
                // added.
                showingDialogs.add(new WeakReference<>(this));
            }
        } catch (Exception e) {
            // Exceptions are logged and swallowed, so a caller cannot tell from show whether the
            // dialog appeared.
            IWanLog.info("CommonPriorityDialog", e.toString());
        }
    }

    @Override
    public void dismiss() {
        try {
            Context context = getContext();
            if (context instanceof ContextWrapper) context = ((ContextWrapper)context).getBaseContext();
            if (!(context instanceof Activity) || ((Activity)context).isFinishing()) return ;
            if (!isShowing()) return;
            super.dismiss();
        } catch (Exception e) {
            IWanLog.infoDetail("DialogException", e, "dismissDialog");
        }
    }
}
