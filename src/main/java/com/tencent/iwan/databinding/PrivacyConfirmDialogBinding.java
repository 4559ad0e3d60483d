/*
 * Binds the privacy_confirm_dialog layout, a FrameLayout root holding a title, message, content
 * container, divider and two button texts. inflate creates the tree, and bind requires all six
 * ids, from dialog_content_txt to dialog_title, before building the binding. Only the positive and
 * negative button TextViews become fields, and getRoot returns the frame.
 */
package com.tencent.iwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.iwan.R;

public final class PrivacyConfirmDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Maps to the view with id dialog_negative_btn; the field name does not follow the id name, and
   * positiveButton likewise maps to dialog_positive_btn.
   */
  @NonNull
  public final TextView negativeButton;

  @NonNull
  public final TextView positiveButton;

  private PrivacyConfirmDialogBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout dialogContentTxt,
      @NonNull View dialogDivideVertical, @NonNull TextView dialogMessage,
      @NonNull TextView negativeButton, @NonNull TextView positiveButton,
      @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.privacy_confirm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyConfirmDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order of the six ids below. If dialog_message is missing, the two ids
    // before it are found and id holds R.id.dialog_message, so the exception names it without
    // checking the buttons or title.
    missingId: {
      id = R.id.dialog_content_txt;
      LinearLayout dialogContentTxt = (LinearLayout) rootView.findViewById(id);
      if (dialogContentTxt == null) {
        break missingId;
      }

      id = R.id.dialog_divide_vertical;
      // Looked up as a plain View with no cast, so this id may belong to any view type in the
      // layout.
      View dialogDivideVertical = rootView.findViewById(id);
      if (dialogDivideVertical == null) {
        break missingId;
      }

      id = R.id.dialog_message;
      TextView dialogMessage = (TextView) rootView.findViewById(id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.dialog_negative_btn;
      TextView negativeButton = (TextView) rootView.findViewById(id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.dialog_positive_btn;
      TextView positiveButton = (TextView) rootView.findViewById(id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = (TextView) rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      return new PrivacyConfirmDialogBinding((FrameLayout) rootView, dialogContentTxt,
          dialogDivideVertical, dialogMessage, negativeButton, positiveButton, dialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
