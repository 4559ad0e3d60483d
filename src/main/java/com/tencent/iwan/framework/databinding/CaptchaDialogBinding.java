/*
 * Binds the captcha dialog layout to typed fields; the root is a FrameLayout holding a
 * ContentLoadingProgressBar and a WebView. Both inflate methods end in bind, and bind can also
 * take an already inflated root. bind looks up each child by id and fails fast with the resource
 * name of the missing one.
 */
package com.tencent.iwan.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.tencent.iwan.framework.R;

public final class CaptchaDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ContentLoadingProgressBar captchaLoading;

  @NonNull
  public final WebView captchaWeb;

  private CaptchaDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ContentLoadingProgressBar captchaLoading, @NonNull WebView captchaWeb) {
    this.rootView = rootView;
    this.captchaLoading = captchaLoading;
    this.captchaWeb = captchaWeb;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CaptchaDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaptchaDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than the parent, so
    // bind gets the FrameLayout; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.captcha_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaptchaDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.captchaLoading;
      ContentLoadingProgressBar captchaLoading = rootView.findViewById(id);
      if (captchaLoading == null) {
        break missingId;
      }

      id = R.id.captchaWeb;
      WebView captchaWeb = rootView.findViewById(id);
      if (captchaWeb == null) {
        break missingId;
      }

      // rootView must be the layout's FrameLayout root, or this cast throws ClassCastException.
      return new CaptchaDialogBinding((FrameLayout) rootView, captchaLoading, captchaWeb);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
