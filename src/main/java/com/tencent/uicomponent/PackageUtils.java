/*
 * Checks through the platform package manager whether an app with a given package name is
 * installed, through one shared instance.
 */
package com.tencent.uicomponent;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.tencent.iwan.log.IWanLog;

public final class PackageUtils {
  public static final PackageUtils INSTANCE = new PackageUtils();

  private PackageUtils() {
  }

  /**
   * Any exception from the lookup, such as a package that is not found, is logged at debug level
   * and gives false.
   */
  public final boolean isPackageInstalled(Context context, String pkgName) {
    try {
      PackageInfo packageInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
      if (TextUtils.isEmpty(pkgName) || packageInfo == null) {
        return false;
      }
      return true;
    } catch (Exception e) {
      IWanLog.debug("Utils", e.getMessage());
      return false;
    }
  }
}
