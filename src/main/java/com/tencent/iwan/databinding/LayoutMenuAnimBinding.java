/*
 * Exposes a ConstraintLayout as the ViewBinding root through getRoot, which returns the rootView
 * field as stored.
 */
package com.tencent.iwan.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutMenuAnimBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
