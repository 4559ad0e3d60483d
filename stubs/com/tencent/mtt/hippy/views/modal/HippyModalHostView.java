// Stand-in for the Hippy engine (not served): the view of the script's Modal component; while it
// is attached to a window it shows the dialog createDialog gives.
package com.tencent.mtt.hippy.views.modal;

import android.app.Dialog;
import android.content.Context;
import android.widget.FrameLayout;

public class HippyModalHostView extends FrameLayout {
    private Dialog dialog;

    public HippyModalHostView(Context context) {
        super(context);
    }

    protected Dialog createDialog(Context context) {
        return new Dialog(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (dialog == null) {
            dialog = createDialog(getContext());
            dialog.show();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
