/*
 * Tells whether the device should be treated as on a mobile network; HttpClientPool uses the
 * answer to decide whether to apply the system proxy. It answers true only when
 * ACCESS_NETWORK_STATE is granted. In that case it also answers true when the ConnectivityManager
 * is missing, when there is no active network, or when reading the network fails.
 */
package com.tencent.iwan.network.okhttp;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tencent.iwan.basicapi.BasicConfig;
import com.tencent.iwan.injector.AppContext;
import com.tencent.iwan.network.NetworkSettings;

public final class OkHttpUtils {

  @SuppressLint("WrongConstant")
  public static boolean isMobileNetwork() {
    int permission;
    // A failing check is logged and treated as -1, which is PackageManager.PERMISSION_DENIED, so
    // the method returns false.
    try {
      permission = BasicConfig.getContext().checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE);
    } catch (Exception e) {
      NetworkSettings.getConverter().log("NetworkModule_OkHttpUtils", "check permission err", e);
      permission = -1;
    }

    if (permission == PackageManager.PERMISSION_GRANTED) {
      ConnectivityManager cm = (ConnectivityManager) AppContext.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);

      if (cm == null) {
        return true;
      }

      // 0 is ConnectivityManager.TYPE_MOBILE; an unknown network also counts as 0
      int type = 0;
      try {
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null) {
          type = info.getType();
        }
      } catch (Throwable ignore) {
      }

      if (type == 0) {
        return true;
      }
    }

    return false;
  }
}
