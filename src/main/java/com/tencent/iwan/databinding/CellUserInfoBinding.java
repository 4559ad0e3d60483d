/*
 * Wraps the cell_user_info layout, whose root is a MotionLayout, and hands out typed references to
 * its login text, header image and nickname. inflate builds the view tree and passes it to bind.
 * bind looks up every required child by id and only then calls the private constructor, so a
 * binding is never created while a required view is missing.
 */
package com.tencent.iwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.iwan.R;
import com.tencent.iwan.imageloader.IwanDraweeView;

public final class CellUserInfoBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final TextView myLogin;

  @NonNull
  public final IwanDraweeView userHeader;

  @NonNull
  public final TextView userNick;

  private CellUserInfoBinding(@NonNull MotionLayout rootView, @NonNull TextView myLogin,
      @NonNull FrameLayout unLoginBg, @NonNull IwanDraweeView userHeader,
      @NonNull TextView userNick) {
    this.rootView = rootView;
    this.myLogin = myLogin;
    this.userHeader = userHeader;
    this.userNick = userNick;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive the root's layout params from it, while the false
    // argument defers attaching, so the caller's flag alone decides whether addView runs.
    View root = inflater.inflate(R.layout.cell_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellUserInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so after a break, id names the first missing view. For
    // example, if userHeader is absent, id is R.id.userHeader and the exception message ends with
    // a name like package:id/userHeader.
    missingId: {
      id = R.id.myLogin;
      TextView myLogin = (TextView) rootView.findViewById(id);
      if (myLogin == null) {
        break missingId;
      }

      id = R.id.unLoginBg;
      FrameLayout unLoginBg = (FrameLayout) rootView.findViewById(id);
      if (unLoginBg == null) {
        break missingId;
      }

      id = R.id.userHeader;
      IwanDraweeView userHeader = (IwanDraweeView) rootView.findViewById(id);
      if (userHeader == null) {
        break missingId;
      }

      id = R.id.userNick;
      TextView userNick = (TextView) rootView.findViewById(id);
      if (userNick == null) {
        break missingId;
      }

      return new CellUserInfoBinding((MotionLayout) rootView, myLogin, unLoginBg, userHeader,
          userNick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
