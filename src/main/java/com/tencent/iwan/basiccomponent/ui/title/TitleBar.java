/*
 * Minimal title bar contract: set the title text and expose the back image.
 */
package com.tencent.iwan.basiccomponent.ui.title;

import android.widget.ImageView;

public interface TitleBar {
    void setTitle(CharSequence title);

    ImageView getBackView();
}
