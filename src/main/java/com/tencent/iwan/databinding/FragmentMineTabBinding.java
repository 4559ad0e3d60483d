/*
 * Binds the fragment_mine_tab layout, a ConstraintLayout root with a MineHeaderBgLayout
 * background, a CommonScrollRecyclerView list and the mineSetting ImageView. inflate creates the
 * tree, and bind resolves mineBg, mineRecycler and mineSetting in that order. If findViewById
 * cannot find one of these ids, bind throws NullPointerException with that id's resource name. The
 * fields are final and set once by the private constructor, so a binding always refers to views
 * found in one tree.
 */
package com.tencent.iwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.iwan.R;
import com.tencent.iwan.basiccomponent.ui.list.CommonScrollRecyclerView;
import com.tencent.iwan.view.MineHeaderBgLayout;

public final class FragmentMineTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MineHeaderBgLayout mineBg;

  @NonNull
  public final CommonScrollRecyclerView mineRecycler;

  @NonNull
  public final ImageView mineSetting;

  private FragmentMineTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull MineHeaderBgLayout mineBg, @NonNull CommonScrollRecyclerView mineRecycler,
      @NonNull ImageView mineSetting) {
    this.rootView = rootView;
    this.mineBg = mineBg;
    this.mineRecycler = mineRecycler;
    this.mineSetting = mineSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mine_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineTabBinding bind(@NonNull View rootView) {
    int id;
    // As in the other bindings, id is set before each lookup so that the code after the block can
    // turn it into a readable name with getResourceName.
    missingId: {
      id = R.id.mineBg;
      MineHeaderBgLayout mineBg = (MineHeaderBgLayout) rootView.findViewById(id);
      if (mineBg == null) {
        break missingId;
      }

      id = R.id.mineRecycler;
      // The cast to CommonScrollRecyclerView throws ClassCastException if the layout declares this
      // id with another class.
      CommonScrollRecyclerView mineRecycler = (CommonScrollRecyclerView) rootView.findViewById(id);
      if (mineRecycler == null) {
        break missingId;
      }

      id = R.id.mineSetting;
      ImageView mineSetting = (ImageView) rootView.findViewById(id);
      if (mineSetting == null) {
        break missingId;
      }

      return new FragmentMineTabBinding((ConstraintLayout) rootView, mineBg, mineRecycler,
          mineSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
