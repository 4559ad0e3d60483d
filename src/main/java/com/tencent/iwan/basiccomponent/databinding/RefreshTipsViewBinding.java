/*
 * Minimal ViewBinding that exposes only a FrameLayout root through getRoot, with no child fields
 * or factory methods.
 */
package com.tencent.iwan.basiccomponent.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RefreshTipsViewBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
