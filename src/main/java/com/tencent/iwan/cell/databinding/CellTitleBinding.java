/*
 * ViewBinding for cell_title. It inflates the layout, finds the title, more and second text views
 * by id, and throws naming the first id it cannot find.
 */
package com.tencent.iwan.cell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.iwan.cell.R;

public final class CellTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView moreView;

  @NonNull
  public final TextView secondView;

  private CellTitleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleView,
      @NonNull ConstraintLayout titleLayout, @NonNull TextView moreView,
      @NonNull TextView secondView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.moreView = moreView;
    this.secondView = secondView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the root is added by hand when asked, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.cell_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellTitleBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each lookup stores its id before searching, and the first null breaks out to
    // the throw below, so the message names the view that failed; passing all three returns the
    // binding.
    missingId: {
      id = R.id.cellTitle;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout and passed both as root and as the title layout
      // argument.
      ConstraintLayout titleLayout = (ConstraintLayout) rootView;

      id = R.id.cellTitleMore;
      TextView moreView = rootView.findViewById(id);
      if (moreView == null) {
        break missingId;
      }

      id = R.id.cellTitleSecond;
      TextView secondView = rootView.findViewById(id);
      if (secondView == null) {
        break missingId;
      }

      return new CellTitleBinding(titleLayout, titleView, titleLayout, moreView, secondView);
    }
    // getResourceName gives the id's package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
