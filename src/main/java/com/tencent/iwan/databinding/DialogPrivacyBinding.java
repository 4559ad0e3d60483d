/*
 * Binds the dialog_privacy layout, a FrameLayout root with agree and disagree texts, a title, two
 * tip texts and a ScrollView. inflate creates the tree and defers to bind, which checks seven ids
 * in a fixed order and constructs the binding only when all are present. The six public fields are
 * final and set once in the private constructor, so they always point at the views bind found in
 * the same tree.
 */
package com.tencent.iwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.iwan.R;

public final class DialogPrivacyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView privacyAgree;

  @NonNull
  public final TextView privacyDisagree;

  @NonNull
  public final TextView privacyFixTip;

  @NonNull
  public final TextView privacyTip;

  /**
   * Typed as ScrollView, so bind fails with ClassCastException if the layout gives this id another
   * view type.
   */
  @NonNull
  public final ScrollView privacyTipContain;

  @NonNull
  public final TextView privacyTitle;

  private DialogPrivacyBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout menuShadow, @NonNull TextView privacyAgree,
      @NonNull TextView privacyDisagree, @NonNull TextView privacyFixTip,
      @NonNull TextView privacyTip, @NonNull ScrollView privacyTipContain,
      @NonNull TextView privacyTitle) {
    this.rootView = rootView;
    this.privacyAgree = privacyAgree;
    this.privacyDisagree = privacyDisagree;
    this.privacyFixTip = privacyFixTip;
    this.privacyTip = privacyTip;
    this.privacyTipContain = privacyTipContain;
    this.privacyTitle = privacyTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from that container;
    // attaching happens only in the addView below, when requested.
    View root = inflater.inflate(R.layout.dialog_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump past the return. id keeps the last id tried, so if
    // privacyAgree and privacyDisagree resolve but privacyFixTip does not, the message names
    // privacyFixTip and the later ids are never looked up.
    missingId: {
      id = R.id.menuShadow;
      FrameLayout menuShadow = (FrameLayout) rootView.findViewById(id);
      if (menuShadow == null) {
        break missingId;
      }

      id = R.id.privacyAgree;
      TextView privacyAgree = (TextView) rootView.findViewById(id);
      if (privacyAgree == null) {
        break missingId;
      }

      id = R.id.privacyDisagree;
      TextView privacyDisagree = (TextView) rootView.findViewById(id);
      if (privacyDisagree == null) {
        break missingId;
      }

      id = R.id.privacyFixTip;
      TextView privacyFixTip = (TextView) rootView.findViewById(id);
      if (privacyFixTip == null) {
        break missingId;
      }

      id = R.id.privacyTip;
      TextView privacyTip = (TextView) rootView.findViewById(id);
      if (privacyTip == null) {
        break missingId;
      }

      id = R.id.privacyTipContain;
      ScrollView privacyTipContain = (ScrollView) rootView.findViewById(id);
      if (privacyTipContain == null) {
        break missingId;
      }

      id = R.id.privacyTitle;
      TextView privacyTitle = (TextView) rootView.findViewById(id);
      if (privacyTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a different root type fails here after all children
      // were found.
      return new DialogPrivacyBinding((FrameLayout) rootView, menuShadow, privacyAgree,
          privacyDisagree, privacyFixTip, privacyTip, privacyTipContain, privacyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
