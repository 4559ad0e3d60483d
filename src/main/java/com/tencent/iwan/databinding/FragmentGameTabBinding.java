/*
 * Binds the fragment_game_tab layout, a ConstraintLayout root with three TextViews: debugLog,
 * share and shareQQ. Either inflate overload leads to bind, which looks each id up in turn and
 * builds the binding only after all three are found. Otherwise it throws NullPointerException
 * naming the first missing id.
 */
package com.tencent.iwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.iwan.R;

public final class FragmentGameTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView debugLog;

  @NonNull
  public final TextView share;

  @NonNull
  public final TextView shareQQ;

  private FragmentGameTabBinding(@NonNull ConstraintLayout rootView, @NonNull TextView debugLog,
      @NonNull TextView share, @NonNull TextView shareQQ) {
    this.rootView = rootView;
    this.debugLog = debugLog;
    this.share = share;
    this.shareQQ = shareQQ;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to compute layout params here; the view joins parent only through the
    // addView call, when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_game_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameTabBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked in field order, debugLog first. When both debugLog and shareQQ are missing,
    // only debugLog is reported, because the block is left at the first null.
    missingId: {
      id = R.id.debugLog;
      TextView debugLog = (TextView) rootView.findViewById(id);
      if (debugLog == null) {
        break missingId;
      }

      id = R.id.share;
      TextView share = (TextView) rootView.findViewById(id);
      if (share == null) {
        break missingId;
      }

      id = R.id.shareQQ;
      TextView shareQQ = (TextView) rootView.findViewById(id);
      if (shareQQ == null) {
        break missingId;
      }

      // Casting to ConstraintLayout limits bind to view trees whose root is that type.
      return new FragmentGameTabBinding((ConstraintLayout) rootView, debugLog, share, shareQQ);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
