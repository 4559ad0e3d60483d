/*
 * ViewBinding for rv_state_layout that checks nothing but the root, a LinearLayout used as the
 * wrapper for state cells.
 */
package com.tencent.iwan.cell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.iwan.cell.R;

public final class RvStateLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private RvStateLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvStateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params, so StateCell sets them after inflating.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvStateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the root is added by hand when asked, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.rv_state_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvStateLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-LinearLayout root throws ClassCastException here.
    LinearLayout root = (LinearLayout) rootView;

    return new RvStateLayoutBinding((LinearLayout) rootView, root);
  }
}
