// Stand-in for the X5 browser engine's resource request (X5 is not served).
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

public interface WebResourceRequest {
    Uri getUrl();
}
