/*
 * Binds the views of the upgrade_apk_info layout, a LinearLayout root holding two TextViews. Both
 * inflate overloads inflate the layout without attaching it, add it to the parent only when asked,
 * and pass the root to bind, which looks up each child by id and builds the holder.
 */
package com.tencent.iwan.upgrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.iwan.upgrade.R;

public final class UpgradeApkInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView upgradeDes;

  @NonNull
  public final TextView upgradeInfo;

  private UpgradeApkInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView upgradeDes,
      @NonNull TextView upgradeInfo) {
    this.rootView = rootView;
    this.upgradeDes = upgradeDes;
    this.upgradeInfo = upgradeInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpgradeApkInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpgradeApkInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that the attach, when requested, happens through
    // addView below; in that case parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.upgrade_apk_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpgradeApkInfoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break out with id still holding that view's id, so
    // the thrown message names the missing view; the cast assumes the root is a LinearLayout.
    missingId: {
      id = R.id.upgradeDes;
      TextView upgradeDes = rootView.findViewById(id);
      if (upgradeDes == null) {
        break missingId;
      }

      id = R.id.upgradeInfo;
      TextView upgradeInfo = rootView.findViewById(id);
      if (upgradeInfo == null) {
        break missingId;
      }

      return new UpgradeApkInfoBinding((LinearLayout) rootView, upgradeDes, upgradeInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
