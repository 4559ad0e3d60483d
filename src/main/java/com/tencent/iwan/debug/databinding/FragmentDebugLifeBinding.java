/*
 * Binds the debug log fragment's layout, a scrolling root holding one text view, to a typed
 * binding. inflate always inflates without attaching, attaches by hand when asked, then passes the
 * root to bind. bind looks up the single required text view and throws a NullPointerException
 * naming its ID if it is absent.
 */
package com.tencent.iwan.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.tencent.iwan.debug.R;

public final class FragmentDebugLifeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView debugLogText;

  private FragmentDebugLifeBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView debugLogText) {
    this.rootView = rootView;
    this.debugLogText = debugLogText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDebugLifeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_debug_life, parent, false);
    // parent must be non-null when attachToParent is true, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDebugLifeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.debugLog;
      TextView debugLogText = (TextView) rootView.findViewById(id);
      if (debugLogText == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, or this cast throws ClassCastException.
      return new FragmentDebugLifeBinding((NestedScrollView) rootView, debugLogText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
