/*
 * ViewBinding for rv_load_more_layout. bind requires a loadingView ProgressBar to be present, and
 * the resulting binding keeps just the root LinearLayout.
 */
package com.tencent.iwan.cell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.iwan.cell.R;

public final class RvLoadMoreLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private RvLoadMoreLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar loadingView, @NonNull LinearLayout root) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvLoadMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from its XML attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvLoadMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the root is added by hand when asked, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.rv_load_more_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvLoadMoreLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the ProgressBar is absent, the break leads to an exception naming loadingView.
      id = R.id.loadingView;
      ProgressBar loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      LinearLayout root = (LinearLayout) rootView;

      return new RvLoadMoreLayoutBinding((LinearLayout) rootView, loadingView, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
