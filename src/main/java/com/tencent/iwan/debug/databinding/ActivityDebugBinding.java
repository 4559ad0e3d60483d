/*
 * Binds the debug screen's layout to typed view fields. Inflation builds the view tree and hands
 * it to bind. bind looks up each required view by ID, stops at the first one that is absent and
 * throws an exception naming it. Otherwise it returns a binding that holds the root and the views.
 */
package com.tencent.iwan.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.tencent.iwan.debug.R;
import com.tencent.iwan.imageloader.IwanDraweeView;

public final class ActivityDebugBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appInfoText;

  @NonNull
  public final EditText componentNameInput;

  @NonNull
  public final SwitchCompat hippyDebugSwitch;

  @NonNull
  public final TextView hippyDebugPageText;

  @NonNull
  public final TextView hippyInitStatusText;

  @NonNull
  public final IwanDraweeView iwanImageView;

  @NonNull
  public final SwitchCompat netDebugSwitch;

  /**
   * componentNameLayout must be passed in, but it is not kept as a field; bind only checks that it
   * is present.
   */
  private ActivityDebugBinding(@NonNull ConstraintLayout rootView, @NonNull TextView appInfoText,
      @NonNull EditText componentNameInput,
      @NonNull TextInputLayout componentNameLayout, @NonNull SwitchCompat hippyDebugSwitch,
      @NonNull TextView hippyDebugPageText, @NonNull TextView hippyInitStatusText,
      @NonNull IwanDraweeView iwanImageView, @NonNull SwitchCompat netDebugSwitch) {
    this.rootView = rootView;
    this.appInfoText = appInfoText;
    this.componentNameInput = componentNameInput;
    this.hippyDebugSwitch = hippyDebugSwitch;
    this.hippyDebugPageText = hippyDebugPageText;
    this.hippyInitStatusText = hippyInitStatusText;
    this.iwanImageView = iwanImageView;
    this.netDebugSwitch = netDebugSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and attaches by hand afterwards; the parent is still passed so
    // the root's layout params are generated from it.
    View root = inflater.inflate(R.layout.activity_debug, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this block leaves id
    // naming exactly the missing view; lookups run in the order written and stop at the first
    // failure.
    missingId: {
      id = R.id.appInfo;
      TextView appInfoText = (TextView) rootView.findViewById(id);
      if (appInfoText == null) {
        break missingId;
      }

      id = R.id.componentName;
      EditText componentNameInput = (EditText) rootView.findViewById(id);
      if (componentNameInput == null) {
        break missingId;
      }

      id = R.id.componentNameLayout;
      TextInputLayout componentNameLayout = (TextInputLayout) rootView.findViewById(id);
      if (componentNameLayout == null) {
        break missingId;
      }

      id = R.id.hippyDebug;
      SwitchCompat hippyDebugSwitch = (SwitchCompat) rootView.findViewById(id);
      if (hippyDebugSwitch == null) {
        break missingId;
      }

      id = R.id.hippyDebugPage;
      TextView hippyDebugPageText = (TextView) rootView.findViewById(id);
      if (hippyDebugPageText == null) {
        break missingId;
      }

      id = R.id.hippyInitStatus;
      TextView hippyInitStatusText = (TextView) rootView.findViewById(id);
      if (hippyInitStatusText == null) {
        break missingId;
      }

      id = R.id.iwanImage;
      IwanDraweeView iwanImageView = (IwanDraweeView) rootView.findViewById(id);
      if (iwanImageView == null) {
        break missingId;
      }

      id = R.id.netDebug;
      SwitchCompat netDebugSwitch = (SwitchCompat) rootView.findViewById(id);
      if (netDebugSwitch == null) {
        break missingId;
      }

      // The inflated root itself must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new ActivityDebugBinding((ConstraintLayout) rootView, appInfoText, componentNameInput,
          componentNameLayout, hippyDebugSwitch, hippyDebugPageText, hippyInitStatusText,
          iwanImageView, netDebugSwitch);
    }
    // For example, with no componentName view the message ends with that ID's full resource name
    // in the package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
