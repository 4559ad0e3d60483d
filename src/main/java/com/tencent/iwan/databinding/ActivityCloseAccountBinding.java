/*
 * Binds the activity_close_account layout. inflate loads the layout, and bind then resolves five
 * children by id in a fixed order. The ConstraintLayout root, the check box and the submit text
 * view are kept as public fields. If a child is missing, bind stops at the first absent id and
 * throws with that id's resource name instead of building a partly filled binding.
 */
package com.tencent.iwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.iwan.R;

public final class ActivityCloseAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox closeAccountCheck;

  @NonNull
  public final TextView closeAccountSubmitView;

  /**
   * Receives all five children that bind resolved but stores only the check box and the submit
   * view. checkTop, closeAccountWebLayout and closeShadowLayout must exist for binding to succeed,
   * yet they are dropped here and cannot be reached later.
   */
  private ActivityCloseAccountBinding(@NonNull ConstraintLayout rootView, @NonNull Space checkTop,
      @NonNull CheckBox closeAccountCheck, @NonNull TextView closeAccountSubmitView,
      @NonNull FrameLayout closeAccountWebLayout, @NonNull FrameLayout closeShadowLayout) {
    this.rootView = rootView;
    this.closeAccountCheck = closeAccountCheck;
    this.closeAccountSubmitView = closeAccountSubmitView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloseAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloseAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing false lets the root take layout params derived from the
    // parent without being added to it. Adding happens only through addView below.
    View root = inflater.inflate(R.layout.activity_close_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloseAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each id is written before its lookup. If checkTop is present but closeAccountCheck is
      // absent, id holds R.id.closeAccountCheck when the break fires, and that name is the one
      // reported.
      id = R.id.checkTop;
      Space checkTop = rootView.findViewById(id);
      if (checkTop == null) {
        break missingId;
      }

      id = R.id.closeAccountCheck;
      CheckBox closeAccountCheck = rootView.findViewById(id);
      if (closeAccountCheck == null) {
        break missingId;
      }

      id = R.id.closeAccountSubmit;
      TextView closeAccountSubmitView = rootView.findViewById(id);
      if (closeAccountSubmitView == null) {
        break missingId;
      }

      id = R.id.closeAccountWeb;
      FrameLayout closeAccountWebLayout = rootView.findViewById(id);
      if (closeAccountWebLayout == null) {
        break missingId;
      }

      id = R.id.closeShadow;
      FrameLayout closeShadowLayout = rootView.findViewById(id);
      if (closeShadowLayout == null) {
        break missingId;
      }

      return new ActivityCloseAccountBinding((ConstraintLayout) rootView, checkTop, closeAccountCheck, closeAccountSubmitView, closeAccountWebLayout, closeShadowLayout);
    }
    // Turns the numeric id into its resource name, so the exception message names the view rather
    // than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
