/*
 * Null-safe emptiness checks for strings and collections, a scheme test for web urls, a
 * connectivity check through the system ConnectivityManager, and screen size in pixels read from
 * the application that ShareSdk holds. Every method is static and keeps no state.
 */
package com.tencent.qqlive.share.file;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.tencent.qqlive.share.ShareSdk;

import java.util.Collection;

/**
 * Small checks the share module makes on strings, lists, the screen and the network.
 */
public class DeviceUtil {

    /**
     * A null collection counts as empty, so callers need no separate null check.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isEmptyString(String text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * An http or https address; a local path or a file:// url is not.
     */
    public static boolean isNetworkUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or no active network gives false below, as does a network that is
        // still connecting.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static int getScreenWidth() {
        return ShareSdk.getApplication().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return ShareSdk.getApplication().getResources().getDisplayMetrics().heightPixels;
    }
}
