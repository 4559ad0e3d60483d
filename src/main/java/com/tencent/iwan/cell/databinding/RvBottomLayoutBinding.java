/*
 * ViewBinding for rv_bottom_layout, exposing the root LinearLayout, the logo image, an inner
 * LinearLayout and the bottom text. inflate always inflates unattached and then calls bind, which
 * looks each child up by id and throws naming the first missing one.
 */
package com.tencent.iwan.cell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.iwan.cell.R;

public final class RvBottomLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final LinearLayout parentLy;

  @NonNull
  public final TextView bottomText;

  private RvBottomLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView logo,
      @NonNull LinearLayout parentLy, @NonNull TextView bottomText) {
    this.rootView = rootView;
    this.logo = logo;
    this.parentLy = parentLy;
    this.bottomText = bottomText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from its XML attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the root is added by hand when asked, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.rv_bottom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvBottomLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: the id is stored before each lookup, so when a lookup returns null the break
    // leads to an exception naming that id's resource.
    missingId: {
      id = R.id.bottomLogo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      // Lookups run in field order, so a layout missing both parent_ly and rv_bottom_text reports
      // parent_ly.
      id = R.id.parent_ly;
      LinearLayout parentLy = rootView.findViewById(id);
      if (parentLy == null) {
        break missingId;
      }

      id = R.id.rv_bottom_text;
      TextView bottomText = rootView.findViewById(id);
      if (bottomText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new RvBottomLayoutBinding((LinearLayout) rootView, logo, parentLy, bottomText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
