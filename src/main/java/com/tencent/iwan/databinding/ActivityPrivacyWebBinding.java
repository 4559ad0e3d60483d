/*
 * Binds the activity_privacy_web layout, resolving a back ImageView, a title TextView and a
 * WebView by id beneath a ConstraintLayout root. Both inflate overloads go through bind, which
 * stops at the first absent child and throws with its resource name. The root is handed to the
 * constructor twice, once as rootView and once as rootLayout.
 */
package com.tencent.iwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.iwan.R;

public final class ActivityPrivacyWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView privacyBackView;

  @NonNull
  public final TextView privacyTitleView;

  @NonNull
  public final WebView privacyWebView;

  /**
   * rootLayout is accepted but not stored; only the rootView copy of the same root is reachable
   * through getRoot.
   */
  private ActivityPrivacyWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView privacyBackView, @NonNull TextView privacyTitleView,
      @NonNull WebView privacyWebView, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.privacyBackView = privacyBackView;
    this.privacyTitleView = privacyTitleView;
    this.privacyWebView = privacyWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_privacy_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyWebBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run back, title, web. If both the title and the web view are absent, the exception
      // names privacyTitle, because the break happens at the first gap.
      id = R.id.privacyBack;
      ImageView privacyBackView = rootView.findViewById(id);
      if (privacyBackView == null) {
        break missingId;
      }

      id = R.id.privacyTitle;
      TextView privacyTitleView = rootView.findViewById(id);
      if (privacyTitleView == null) {
        break missingId;
      }

      id = R.id.privacyWeb;
      WebView privacyWebView = rootView.findViewById(id);
      if (privacyWebView == null) {
        break missingId;
      }

      // rootLayout is the root itself rather than a looked-up child, so it needs no null check. A
      // root that is not a ConstraintLayout throws ClassCastException at this cast.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new ActivityPrivacyWebBinding((ConstraintLayout) rootView, privacyBackView, privacyTitleView, privacyWebView, rootLayout);
    }
    // id still holds whichever of the three ids came back null. For example, it is R.id.privacyWeb
    // when only the web view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
