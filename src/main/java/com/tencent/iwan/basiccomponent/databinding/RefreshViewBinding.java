/*
 * Minimal ViewBinding that exposes only a LinearLayout root through getRoot, with no child fields
 * or factory methods.
 */
package com.tencent.iwan.basiccomponent.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RefreshViewBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
