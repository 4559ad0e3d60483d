// Stand-in for the Pandora device-info SDK's app-state hooks (not served): the SDK only adjusts
// its own collection when the app goes to the foreground or background, so nothing is done here.
package com.tencent.mobileqq.pandora;

import android.content.Context;

public class PandoraManager {

    public static void notifyForeground(Context context) {
    }

    public static void notifyBackground(Context context) {
    }
}
