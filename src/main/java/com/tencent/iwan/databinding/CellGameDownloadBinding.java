/*
 * Binds the cell_game_download layout. bind resolves six children of a ConstraintLayout root by id
 * and stores all six as public fields: an icon, a name, a status hint, a divider, an
 * ExperienceView and an image. Each lookup is checked in order, and the first gap aborts with that
 * id's resource name. Only the three-argument inflate is defined, and bind can also wrap a root
 * that was inflated elsewhere.
 */
package com.tencent.iwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.iwan.R;
import com.tencent.iwan.imageloader.IwanDraweeView;
import com.tencent.uicomponent.ExperienceView;

public final class CellGameDownloadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IwanDraweeView appIconView;

  @NonNull
  public final TextView appNameView;

  @NonNull
  public final TextView appStatusHintView;

  @NonNull
  public final View downloadDivideView;

  @NonNull
  public final ExperienceView downloadExperienceView;

  @NonNull
  public final ImageView moreView;

  private CellGameDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull IwanDraweeView appIconView, @NonNull TextView appNameView,
      @NonNull TextView appStatusHintView, @NonNull View downloadDivideView,
      @NonNull ExperienceView downloadExperienceView, @NonNull ImageView moreView) {
    this.rootView = rootView;
    this.appIconView = appIconView;
    this.appNameView = appNameView;
    this.appStatusHintView = appStatusHintView;
    this.downloadDivideView = downloadDivideView;
    this.downloadExperienceView = downloadExperienceView;
    this.moreView = moreView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellGameDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning this cell's root; the parent only shapes its layout params
    // unless attachToParent adds it below.
    View root = inflater.inflate(R.layout.cell_game_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellGameDownloadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // appIcon is read as an IwanDraweeView. If the layout declares a different view class under
      // that id, the assignment throws ClassCastException instead of reaching the missing-view
      // path.
      id = R.id.appIcon;
      IwanDraweeView appIconView = rootView.findViewById(id);
      if (appIconView == null) {
        break missingId;
      }

      id = R.id.appName;
      TextView appNameView = rootView.findViewById(id);
      if (appNameView == null) {
        break missingId;
      }

      id = R.id.appStatusHint;
      TextView appStatusHintView = rootView.findViewById(id);
      if (appStatusHintView == null) {
        break missingId;
      }

      id = R.id.downloadDivide;
      // Declared as plain View, so the divider's concrete class in the layout can change without
      // breaking this lookup.
      View downloadDivideView = rootView.findViewById(id);
      if (downloadDivideView == null) {
        break missingId;
      }

      // The id is downloadView while the field is downloadExperienceView; renaming either one does
      // not rename the other.
      id = R.id.downloadView;
      ExperienceView downloadExperienceView = rootView.findViewById(id);
      if (downloadExperienceView == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView moreView = rootView.findViewById(id);
      if (moreView == null) {
        break missingId;
      }

      // Every argument is non-null here, because any null lookup breaks out before this return is
      // reached.
      return new CellGameDownloadBinding((ConstraintLayout) rootView, appIconView, appNameView,
          appStatusHintView, downloadDivideView, downloadExperienceView, moreView);
    }
    // id names the first absent child in lookup order. For example, if only appStatusHint and more
    // are missing, the message names appStatusHint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
