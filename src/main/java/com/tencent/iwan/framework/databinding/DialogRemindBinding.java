/*
 * Binds the remind dialog layout to typed fields: a FrameLayout root holding a title, a message, a
 * content container, a picture view, positive and negative buttons, a vertical divider and an
 * extra FrameLayout slot. inflate always builds the layout detached and hands its root to bind,
 * which resolves every child by id. A missing child raises a NullPointerException naming that id,
 * so the binding is either complete or never created.
 */
package com.tencent.iwan.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.iwan.framework.R;
import com.tencent.iwan.imageloader.IwanDraweeView;

public final class DialogRemindBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentText;

  @NonNull
  public final View divideVertical;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView negativeBtn;

  @NonNull
  public final IwanDraweeView picView;

  @NonNull
  public final TextView positiveBtn;

  @NonNull
  public final FrameLayout specialView;

  @NonNull
  public final TextView title;

  private DialogRemindBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout contentText,
      @NonNull View divideVertical, @NonNull TextView message, @NonNull TextView negativeBtn,
      @NonNull IwanDraweeView picView, @NonNull TextView positiveBtn,
      @NonNull FrameLayout specialView, @NonNull TextView title) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.divideVertical = divideVertical;
    this.message = message;
    this.negativeBtn = negativeBtn;
    this.picView = picView;
    this.positiveBtn = positiveBtn;
    this.specialView = specialView;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects; the parent,
    // when given, only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_remind, parent, false);
    // Attaching by hand needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemindBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Views are checked in this fixed order, and the first missing one stops the search, so the
      // exception names only that view even if others are also absent.
      id = R.id.dialog_content_txt;
      LinearLayout contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.dialog_divide_vertical;
      View divideVertical = rootView.findViewById(id);
      if (divideVertical == null) {
        break missingId;
      }

      id = R.id.dialog_message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.dialog_negative_btn;
      TextView negativeBtn = rootView.findViewById(id);
      if (negativeBtn == null) {
        break missingId;
      }

      id = R.id.dialog_pic_view;
      IwanDraweeView picView = rootView.findViewById(id);
      if (picView == null) {
        break missingId;
      }

      id = R.id.dialog_positive_btn;
      TextView positiveBtn = rootView.findViewById(id);
      if (positiveBtn == null) {
        break missingId;
      }

      id = R.id.dialog_special_view;
      FrameLayout specialView = rootView.findViewById(id);
      if (specialView == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast requires rootView to be the layout's FrameLayout root; any other view throws
      // ClassCastException here.
      return new DialogRemindBinding((FrameLayout) rootView, contentText, divideVertical, message,
          negativeBtn, picView, positiveBtn, specialView, title);
    }
    // id still holds the value assigned just before the failed lookup, which is why each id is
    // stored before its findViewById.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
