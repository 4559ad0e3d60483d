// Stand-in for the privacy-compliance SDK's clipboard monitor (qmethod, not served): the plain
// ClipboardManager call it wraps, under the decompiled name (class b) the app calls.
package com.tencent.qmethod.protection.c;

import android.content.ClipData;
import android.content.ClipboardManager;

public class b {

    /** ClipboardManager.setPrimaryClip(clip) */
    public static void b(ClipboardManager manager, ClipData clip) {
        manager.setPrimaryClip(clip);
    }
}
