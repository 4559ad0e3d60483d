/*
 * ViewBinding for cell_contain, whose root LinearLayout is itself the container that cells fill.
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

public final class CellContainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  private CellContainBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellContainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from its XML attributes, so callers set
    // them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellContainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the root is added by hand when asked, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.cell_contain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellContainBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast to LinearLayout and doubles as the container field; a layout with another
    // root type throws ClassCastException.
    LinearLayout container = (LinearLayout) rootView;

    return new CellContainBinding((LinearLayout) rootView, container);
  }
}
