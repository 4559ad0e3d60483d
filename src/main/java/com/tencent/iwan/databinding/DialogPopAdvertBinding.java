/*
 * Binds the dialog_pop_advert layout, a RelativeLayout root holding a close icon and an advert
 * image. The one-argument inflate delegates with no parent, and the three-argument form inflates
 * and optionally attaches. Both end in bind, which resolves advert_close then pop_advert and
 * throws NullPointerException naming the first id not found.
 */
package com.tencent.iwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.iwan.R;
import com.tencent.iwan.imageloader.IwanDraweeView;

public final class DialogPopAdvertBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView advertClose;

  @NonNull
  public final IwanDraweeView popAdvert;

  private DialogPopAdvertBinding(@NonNull RelativeLayout rootView, @NonNull ImageView advertClose,
      @NonNull IwanDraweeView popAdvert) {
    this.rootView = rootView;
    this.advertClose = advertClose;
    this.popAdvert = popAdvert;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPopAdvertBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container, and attachToParent must stay
    // false here because the attach branch calls addView on parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPopAdvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_pop_advert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPopAdvertBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.advert_close;
      ImageView advertClose = (ImageView) rootView.findViewById(id);
      if (advertClose == null) {
        break missingId;
      }

      id = R.id.pop_advert;
      IwanDraweeView popAdvert = (IwanDraweeView) rootView.findViewById(id);
      if (popAdvert == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a RelativeLayout.
      return new DialogPopAdvertBinding((RelativeLayout) rootView, advertClose, popAdvert);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
