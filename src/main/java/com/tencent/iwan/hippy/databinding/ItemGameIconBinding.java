/*
 * View binding for the item_game_icon layout: inflate creates the layout, and bind checks that its
 * three required views exist before building the binding, which keeps only the root and the game
 * icon.
 */
package com.tencent.iwan.hippy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.iwan.hippy.R;
import com.tencent.iwan.imageloader.IwanDraweeView;

public final class ItemGameIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IwanDraweeView gameIcon;

  private ItemGameIconBinding(@NonNull ConstraintLayout rootView, @NonNull IwanDraweeView gameIcon,
      @NonNull TextView gameMark, @NonNull Space topLeft) {
    this.rootView = rootView;
    this.gameIcon = gameIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and then added by hand, so when attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.item_game_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameIconBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so breaking out of the block leaves id naming the first
    // view not found, which the thrown exception reports.
    missingId: {
      id = R.id.gameIcon;
      IwanDraweeView gameIcon = rootView.findViewById(id);
      if (gameIcon == null) {
        break missingId;
      }

      id = R.id.gameMark;
      TextView gameMark = rootView.findViewById(id);
      if (gameMark == null) {
        break missingId;
      }

      id = R.id.topLeft;
      Space topLeft = rootView.findViewById(id);
      if (topLeft == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with a different root type fails here
      // with a ClassCastException.
      return new ItemGameIconBinding((ConstraintLayout) rootView, gameIcon, gameMark, topLeft);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
