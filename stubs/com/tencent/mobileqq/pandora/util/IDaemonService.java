// Stand-in for the Pandora device-info SDK's collection switch (not served): the SDK's daemon
// that can turn collection off is not there, so collection is allowed; the app gates device reads
// on privacy consent at its own call sites.
package com.tencent.mobileqq.pandora.util;

import android.content.Context;

public class IDaemonService {

    public static boolean isCollectionAllowed(Context context) {
        return true;
    }
}
