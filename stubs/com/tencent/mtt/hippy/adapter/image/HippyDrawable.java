// Stand-in for the Hippy engine (not served): an image the app's image loader hands to an image
// view, either a decoded bitmap or a local file.
package com.tencent.mtt.hippy.adapter.image;

import android.graphics.Bitmap;

import java.io.File;

public class HippyDrawable {
    private Bitmap bitmap;
    private File file;

    public void setData(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.file = null;
    }

    public void setData(File file, boolean isLocal) {
        this.file = file;
        this.bitmap = null;
    }
}
