/*
 * Wraps the base_view_contain layout, whose root is a RelativeLayout, and exposes its bar,
 * content, float-bar and state-view FrameLayouts as fields. Both inflate overloads inflate the
 * layout unattached, add the root to the parent only when asked, then pass it to bind. bind
 * resolves each required child by id and either returns a binding or throws naming the first id it
 * could not find.
 */
package com.tencent.iwan.basiccomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.iwan.basiccomponent.R;

public final class BaseViewContainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout barContainer;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final FrameLayout floatBarContainer;

  @NonNull
  public final FrameLayout stateViewContainer;

  private BaseViewContainBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout aboveContainer, @NonNull FrameLayout barContainer,
      @NonNull RelativeLayout stateLayout, @NonNull FrameLayout contentContainer,
      @NonNull FrameLayout floatBarContainer, @NonNull FrameLayout stateViewContainer) {
    this.rootView = rootView;
    this.barContainer = barContainer;
    this.contentContainer = contentContainer;
    this.floatBarContainer = floatBarContainer;
    this.stateViewContainer = stateViewContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseViewContainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseViewContainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets parent supply layout params, and it means bind always
    // receives the inflated root itself rather than the parent that an attached inflate would
    // return.
    View root = inflater.inflate(R.layout.base_view_contain, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseViewContainBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id whose
    // lookup failed, which the error message below uses.
    int id;
    missingId: {
      id = R.id.above_container;
      FrameLayout aboveContainer = rootView.findViewById(id);
      if (aboveContainer == null) {
        break missingId;
      }

      id = R.id.bar_container;
      FrameLayout barContainer = rootView.findViewById(id);
      if (barContainer == null) {
        break missingId;
      }

      // The root view itself serves as the state layout.
      RelativeLayout stateLayout = (RelativeLayout) rootView;

      id = R.id.content_container;
      FrameLayout contentContainer = rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.floatBarContainer;
      FrameLayout floatBarContainer = rootView.findViewById(id);
      if (floatBarContainer == null) {
        break missingId;
      }

      id = R.id.stateView_container;
      FrameLayout stateViewContainer = rootView.findViewById(id);
      if (stateViewContainer == null) {
        break missingId;
      }

      // The root, cast to RelativeLayout, is passed both as the binding's root and as the state
      // layout, so bind throws ClassCastException if the given root is any other view type.
      return new BaseViewContainBinding(stateLayout, aboveContainer, barContainer,
          stateLayout, contentContainer, floatBarContainer, stateViewContainer);
    }
    // Reached only through a break; getResourceName turns the failing id into its full resource
    // name for the message.
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
