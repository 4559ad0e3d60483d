/*
 * Binds the logo_header_layout, a ConstraintLayout root with two ImageViews, headerBg and
 * headerLogo, and the headerWhiteBg FrameLayout. inflate builds the tree and hands it to bind,
 * which resolves the three ids in declaration order. It calls the private constructor only when
 * none is null. A missing view ends in a NullPointerException whose message carries that view's
 * resource name.
 */
package com.tencent.iwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.iwan.R;

public final class LogoHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView headerBg;

  @NonNull
  public final ImageView headerLogo;

  @NonNull
  public final FrameLayout headerWhiteBg;

  private LogoHeaderLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView headerBg,
      @NonNull ImageView headerLogo, @NonNull FrameLayout headerWhiteBg) {
    this.rootView = rootView;
    this.headerBg = headerBg;
    this.headerLogo = headerLogo;
    this.headerWhiteBg = headerWhiteBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogoHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogoHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root without attaching it, so the tree is not
    // added twice when attachToParent is true.
    View root = inflater.inflate(R.layout.logo_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogoHeaderLayoutBinding bind(@NonNull View rootView) {
    int id;
    // For instance, if headerLogo is absent, headerBg is found and id becomes R.id.headerLogo. The
    // break then skips headerWhiteBg and the return, and the message reads Missing required view
    // with ID: followed by a name such as package:id/headerLogo.
    missingId: {
      id = R.id.headerBg;
      ImageView headerBg = (ImageView) rootView.findViewById(id);
      if (headerBg == null) {
        break missingId;
      }

      id = R.id.headerLogo;
      ImageView headerLogo = (ImageView) rootView.findViewById(id);
      if (headerLogo == null) {
        break missingId;
      }

      id = R.id.headerWhiteBg;
      FrameLayout headerWhiteBg = (FrameLayout) rootView.findViewById(id);
      if (headerWhiteBg == null) {
        break missingId;
      }

      return new LogoHeaderLayoutBinding((ConstraintLayout) rootView, headerBg, headerLogo,
          headerWhiteBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
