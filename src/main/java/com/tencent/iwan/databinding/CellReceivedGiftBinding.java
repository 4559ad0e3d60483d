/*
 * Binds the cell_received_gift layout, resolving a divider FrameLayout and three TextViewLoading
 * views for title, description and time beneath a ConstraintLayout root. inflate always calls
 * bind, which checks the children in a fixed order and throws with the first absent id's resource
 * name. Every resolved view is kept as a public field.
 */
package com.tencent.iwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.iwan.R;
import com.tencent.iwan.basiccomponent.ui.loading.TextViewLoading;

public final class CellReceivedGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout giftDividerView;

  @NonNull
  public final TextViewLoading receivedDesView;

  @NonNull
  public final TextViewLoading receivedTimeView;

  @NonNull
  public final TextViewLoading receivedTitleView;

  private CellReceivedGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout giftDividerView, @NonNull TextViewLoading receivedDesView,
      @NonNull TextViewLoading receivedTimeView, @NonNull TextViewLoading receivedTitleView) {
    this.rootView = rootView;
    this.giftDividerView = giftDividerView;
    this.receivedDesView = receivedDesView;
    this.receivedTimeView = receivedTimeView;
    this.receivedTitleView = receivedTitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellReceivedGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is added to it below only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.cell_received_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellReceivedGiftBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The id is giftDivide while the field is giftDividerView; on failure the message uses the
      // id's name, not the field name.
      id = R.id.giftDivide;
      FrameLayout giftDividerView = rootView.findViewById(id);
      if (giftDividerView == null) {
        break missingId;
      }

      // Lookups go divider, description, time, title. If description and title are both absent,
      // the exception names receivedDes, since it is checked first.
      id = R.id.receivedDes;
      TextViewLoading receivedDesView = rootView.findViewById(id);
      if (receivedDesView == null) {
        break missingId;
      }

      id = R.id.receivedTime;
      TextViewLoading receivedTimeView = rootView.findViewById(id);
      if (receivedTimeView == null) {
        break missingId;
      }

      id = R.id.receivedTitle;
      TextViewLoading receivedTitleView = rootView.findViewById(id);
      if (receivedTitleView == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens only after all four children were found, so a
      // wrong root type shows up after the presence checks.
      return new CellReceivedGiftBinding((ConstraintLayout) rootView, giftDividerView,
          receivedDesView, receivedTimeView, receivedTitleView);
    }
    // Reached only after a break, so id is the one that came back null. For example, it is
    // R.id.receivedTime when only the time view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
