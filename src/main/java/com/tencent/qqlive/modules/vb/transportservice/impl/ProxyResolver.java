/*
 * Returns the system HTTP proxy only while the active connection is mobile data. It returns null
 * when no proxy is set or when the permission, service or network cannot be read.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.net.InetSocketAddress;
import java.net.Proxy;

class ProxyResolver {

    Proxy getSystemProxy(Context context) {
        int permission = -1;

        try {
            // Any failure here, including a null context, leaves permission at -1, so the method
            // returns null below.
            permission = context.checkCallingOrSelfPermission(
                    "android.permission.ACCESS_NETWORK_STATE");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (permission != PackageManager.PERMISSION_GRANTED) {
            return null;
        }

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return null;
        }

        // Stays -1 when there is no active network or the lookup throws; -1 never equals
        // TYPE_MOBILE, so no proxy is returned.
        int activeNetwork = -1;
        try {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                activeNetwork = networkInfo.getType();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (activeNetwork == ConnectivityManager.TYPE_MOBILE) {
            String proxyHost = android.net.Proxy.getDefaultHost();
            int port = android.net.Proxy.getDefaultPort();

            try {
                // An empty host or a non-positive port means no proxy. An address the constructor
                // rejects is caught and also yields null.
                if (!TextUtils.isEmpty(proxyHost) && port > 0) {
                    return new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyHost, port));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }
}
