/*
 * Binds the cell_delete_download layout, a FrameLayout root holding one NinePatchTextView with id
 * delete_view. Only the three-argument inflate is defined, so callers always pass a parent
 * argument and an attach flag. bind checks the delete view and throws with its resource name if it
 * is absent.
 */
package com.tencent.iwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.iwan.R;
import com.tencent.uicomponent.NinePatchTextView;

public final class CellDeleteDownloadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NinePatchTextView deleteView;

  private CellDeleteDownloadBinding(@NonNull FrameLayout rootView,
      @NonNull NinePatchTextView deleteView) {
    this.rootView = rootView;
    this.deleteView = deleteView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellDeleteDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the root take layout params from it without being added.
    // A true flag adds the root manually below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.cell_delete_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellDeleteDownloadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.delete_view;
      // The id is delete_view but the field is deleteView; the failure message uses the id's name.
      NinePatchTextView deleteView = rootView.findViewById(id);
      if (deleteView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after the child check has
      // already passed.
      return new CellDeleteDownloadBinding((FrameLayout) rootView, deleteView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
