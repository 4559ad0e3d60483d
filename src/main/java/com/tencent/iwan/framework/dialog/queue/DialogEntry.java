/*
 * Record of a created dialog with its priority and owning activity key, stored per key in
 * DialogCenter.
 */
package com.tencent.iwan.framework.dialog.queue;

import com.tencent.iwan.framework.dialog.SafeDialog;

//存储在DialogCenter中的数据
public class DialogEntry {
    public SafeDialog dialog;

    //dialog对应的activity唯一key，-1为非法key
    public int activityKey;
    public int priority;
    DialogEntry(SafeDialog dialog, int priority, int activityKey) {
        this.dialog = dialog;
        this.activityKey = activityKey;
        this.priority = priority;
    }
}
