// Stand-in for the X5 core's view extension (X5 is not served): it exists only while an X5 core
// runs, so the stand-in X5 WebView never hands one out.
package com.tencent.smtt.export.external.extension.interfaces;

import android.graphics.drawable.Drawable;

public interface IX5WebViewExtension {
    void setVerticalTrackDrawable(Drawable drawable);
}
