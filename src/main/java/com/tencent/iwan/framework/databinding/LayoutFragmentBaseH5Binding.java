/*
 * Binds the H5 fragment layout, whose root is a LinearLayout with a title bar of back button,
 * title text, menu text and divider. inflate builds the layout detached and passes its root to
 * bind. bind looks up all five title-bar views by id and throws a NullPointerException naming the
 * first one it cannot find.
 */
package com.tencent.iwan.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.iwan.framework.R;

public final class LayoutFragmentBaseH5Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView simpleBack;

  @NonNull
  public final TextView simpleTitle;

  @NonNull
  public final ConstraintLayout titleRoot;

  /**
   * Takes every view bind found; only the back button, title text and title container are exposed
   * as fields.
   */
  private LayoutFragmentBaseH5Binding(@NonNull LinearLayout rootView, @NonNull ImageView simpleBack,
      @NonNull TextView simpleMenu, @NonNull TextView simpleTitle,
      @NonNull FrameLayout titleDivider, @NonNull ConstraintLayout titleRoot) {
    this.rootView = rootView;
    this.simpleBack = simpleBack;
    this.simpleTitle = simpleTitle;
    this.titleRoot = titleRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFragmentBaseH5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFragmentBaseH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the LinearLayout root itself is returned; the parent, if any,
    // only provides layout params.
    View root = inflater.inflate(R.layout.layout_fragment_base_h5, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFragmentBaseH5Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.simpleBack;
      ImageView simpleBack = rootView.findViewById(id);
      if (simpleBack == null) {
        break missingId;
      }

      id = R.id.simpleMenu;
      TextView simpleMenu = rootView.findViewById(id);
      if (simpleMenu == null) {
        break missingId;
      }

      id = R.id.simpleTitle;
      TextView simpleTitle = rootView.findViewById(id);
      if (simpleTitle == null) {
        break missingId;
      }

      id = R.id.titleDivider;
      FrameLayout titleDivider = rootView.findViewById(id);
      if (titleDivider == null) {
        break missingId;
      }

      id = R.id.titleRoot;
      ConstraintLayout titleRoot = rootView.findViewById(id);
      if (titleRoot == null) {
        break missingId;
      }

      // rootView must be the layout's LinearLayout root; another view type makes this cast throw.
      return new LayoutFragmentBaseH5Binding((LinearLayout) rootView, simpleBack, simpleMenu,
          simpleTitle, titleDivider, titleRoot);
    }
    // id holds the last id tried, so the message names the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
