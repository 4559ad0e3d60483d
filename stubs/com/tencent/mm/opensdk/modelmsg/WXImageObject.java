// Stand-in for the WeChat OpenSDK's image media (com.tencent.mm.opensdk, not served): a bitmap or a
// local file.
package com.tencent.mm.opensdk.modelmsg;

import android.graphics.Bitmap;

public class WXImageObject implements WXMediaMessage.IMediaObject {
    public String imagePath;
    public Bitmap bitmap;

    public WXImageObject() {
    }

    public WXImageObject(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
