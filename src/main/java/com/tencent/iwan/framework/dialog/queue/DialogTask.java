/*
 * Queued unit for DialogCenter: holds a priority and builds its SafeDialog only when chosen for
 * display.
 */
package com.tencent.iwan.framework.dialog.queue;

import com.tencent.iwan.framework.dialog.SafeDialog;

/**
 * 用于GDC的任务
 *
 */
public abstract class DialogTask {
    //优先级，数字越大，优先级越高
    protected int priority;

    protected DialogTask(int priority) {
        this.priority = priority;
    }

    public abstract SafeDialog createDialog();
}
