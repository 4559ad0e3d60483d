/*
 * Binds the activity_download layout, whose root view is itself the CommonScrollRecyclerView. The
 * root and the downloadRecyclerView field therefore refer to the same object. inflate loads the
 * layout and may attach it, and bind then casts the root instead of searching its children by id.
 */
package com.tencent.iwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.iwan.R;
import com.tencent.iwan.basiccomponent.ui.list.CommonScrollRecyclerView;

public final class ActivityDownloadBinding implements ViewBinding {
  @NonNull
  private final CommonScrollRecyclerView rootView;

  @NonNull
  public final CommonScrollRecyclerView downloadRecyclerView;

  private ActivityDownloadBinding(@NonNull CommonScrollRecyclerView rootView,
      @NonNull CommonScrollRecyclerView downloadRecyclerView) {
    this.rootView = rootView;
    this.downloadRecyclerView = downloadRecyclerView;
  }

  @Override
  @NonNull
  public CommonScrollRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadBinding bind(@NonNull View rootView) {
    // With no child id to report, a null root fails here with the plain message rootView rather
    // than a resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast directly; a layout whose root is not a CommonScrollRecyclerView throws
    // ClassCastException here.
    CommonScrollRecyclerView downloadRecyclerView = (CommonScrollRecyclerView) rootView;

    return new ActivityDownloadBinding((CommonScrollRecyclerView) rootView, downloadRecyclerView);
  }
}
