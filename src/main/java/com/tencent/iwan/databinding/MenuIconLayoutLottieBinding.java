/*
 * Exposes a LinearLayout as the ViewBinding root; getRoot returns the rootView field unchanged.
 */
package com.tencent.iwan.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MenuIconLayoutLottieBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
