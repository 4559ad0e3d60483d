package com.tencent.iwan.basiccomponent.ui.globleFloat;

import android.content.Context;
import android.widget.TextView;

/**
 * The text badge that DebugFloatService puts in its overlay window; the service sets its text,
 * colours and touch handling.
 */
public class FloatView extends TextView {

    public FloatView(Context context) {
        super(context);
    }
}
