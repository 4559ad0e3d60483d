// Stand-in for the Pandora device-info SDK's privacy-mode check (not served): there is no SDK
// privacy mode to switch on, so reads are never restricted by it.
package com.tencent.mobileqq.pandora.util;

import android.content.Context;

public class PrivacyChecker {

    public static boolean isRestricted(Context context) {
        return false;
    }
}
