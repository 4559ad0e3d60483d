/*
 * Binding for recycler_layout, whose root view is itself the CommonScrollRecyclerView, so getRoot
 * and recyclerView refer to the same object. inflate inflates unattached, optionally adds the root
 * to the parent, then calls bind.
 */
package com.tencent.iwan.basiccomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.iwan.basiccomponent.R;
import com.tencent.iwan.basiccomponent.ui.list.CommonScrollRecyclerView;

public final class RecyclerLayoutBinding implements ViewBinding {
  @NonNull
  private final CommonScrollRecyclerView rootView;

  @NonNull
  public final CommonScrollRecyclerView recyclerView;

  private RecyclerLayoutBinding(@NonNull CommonScrollRecyclerView rootView,
      @NonNull CommonScrollRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CommonScrollRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so bind gets the inflated list view rather than the parent; parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.recycler_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup is done: the root is cast directly, so bind throws ClassCastException unless
    // the given view is a CommonScrollRecyclerView.
    CommonScrollRecyclerView recyclerView = (CommonScrollRecyclerView) rootView;

    return new RecyclerLayoutBinding((CommonScrollRecyclerView) rootView, recyclerView);
  }
}
