/*
 * View binding for the login page layout. It inflates or wraps a root view, looks up the close,
 * QQ, WeChat and privacy views by id, and exposes them as fields. bind fails fast with a
 * NullPointerException naming the first missing id, so a layout edit that drops a required view
 * shows up at bind time.
 */
package com.tencent.iwan.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.iwan.account.R;
import com.tencent.iwan.basiccomponent.ui.SpanTextView;

public final class LoginpageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView qqIcon;

  @NonNull
  public final ImageView wechatIcon;

  @NonNull
  public final SpanTextView privacyText;

  @NonNull
  public final CheckBox privacyCheckbox;

  /**
   * wechatText is required by bind and passed in here, but it is not kept in a field, so callers
   * cannot reach it through the binding.
   */
  private LoginpageBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeIcon,
      @NonNull ImageView qqIcon, @NonNull ImageView wechatIcon, @NonNull SpanTextView privacyText,
      @NonNull CheckBox privacyCheckbox, @NonNull TextView wechatText) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.qqIcon = qqIcon;
    this.wechatIcon = wechatIcon;
    this.privacyText = privacyText;
    this.privacyCheckbox = privacyCheckbox;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginpageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout's own root rather than the
    // parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.loginpage, parent, false);
    // When attachToParent is true, parent must be non-null. The one-argument inflate passes false,
    // so it never touches the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginpageBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump straight to the error path with id still
    // holding the missing view's id. For example, a missing checkbox leaves id at
    // R.id.login_privacy_checkbox.
    missingId: {
      id = R.id.ic_close;
      ImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.ic_qq;
      ImageView qqIcon = rootView.findViewById(id);
      if (qqIcon == null) {
        break missingId;
      }

      id = R.id.ic_wetchat;
      ImageView wechatIcon = rootView.findViewById(id);
      if (wechatIcon == null) {
        break missingId;
      }

      id = R.id.login_privacy;
      SpanTextView privacyText = rootView.findViewById(id);
      if (privacyText == null) {
        break missingId;
      }

      id = R.id.login_privacy_checkbox;
      CheckBox privacyCheckbox = rootView.findViewById(id);
      if (privacyCheckbox == null) {
        break missingId;
      }

      id = R.id.wechatText;
      TextView wechatText = rootView.findViewById(id);
      if (wechatText == null) {
        break missingId;
      }

      // The root view must be a FrameLayout, or this cast throws ClassCastException.
      return new LoginpageBinding((FrameLayout) rootView, closeIcon, qqIcon, wechatIcon,
          privacyText, privacyCheckbox, wechatText);
    }
    // Turns the numeric id into its resource name so the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
