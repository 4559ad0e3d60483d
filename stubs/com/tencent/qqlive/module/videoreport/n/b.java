// Stand-in for the DT reporting SDK's event collector (Tencent "DT" videoreport, not served),
// under its decompiled name: the calls its build plugin put into click, touch, configuration and
// list-binding callbacks for automatic collection. Automatic collection is not done here, so the
// hooks do nothing.
package com.tencent.qqlive.module.videoreport.n;

import android.content.res.Configuration;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;

public class b {
    private static final b INSTANCE = new b();

    public static b a() {
        return INSTANCE;
    }

    /** A page (Activity or Dialog) got a new configuration. */
    public void e(Object page, Configuration configuration) {
    }

    /** A page or view dispatched a touch event. */
    public void f(Object owner, MotionEvent event, boolean result, boolean before) {
    }

    /** A check box or switch changed. */
    public void g(CompoundButton button, boolean isChecked) {
    }

    /** A list item was bound. */
    public void r(Object viewHolder, int position, long itemId) {
    }

    /** A view was clicked. */
    public void z(View view) {
    }
}
