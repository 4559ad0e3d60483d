/*
 * Minimal ViewBinding that exposes only a ConstraintLayout root through getRoot, with no child
 * view fields or factory methods.
 */
package com.tencent.iwan.basiccomponent.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ReloadLayoutBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
