/*
 * Gives static access to the application's Resources and string lookup, both read through
 * BasicApplication's context on every call.
 */
package com.tencent.iwan.basicapi.device;

import android.content.res.Resources;

import com.tencent.iwan.basicapi.BasicApplication;

public class AppResources {
    public static Resources getAppResources() {
        return BasicApplication.getAppContext().getResources();
    }

    public static String getStringById(int id) {
        return getAppResources().getString(id);
    }
}
