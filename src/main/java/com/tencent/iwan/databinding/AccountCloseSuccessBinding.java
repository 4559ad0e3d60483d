/*
 * Inflates or wraps the account_close_success layout and holds typed references to its ScrollView
 * root and the closeKnow text view. Both inflate overloads end in bind, which looks the child up
 * by id and throws with the resource name when it is absent. Since the constructor is private and
 * bind calls it only after the null check, a binding object always carries non-null views.
 */
package com.tencent.iwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.iwan.R;

public final class AccountCloseSuccessBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView closeKnowView;

  private AccountCloseSuccessBinding(@NonNull ScrollView rootView,
      @NonNull TextView closeKnowView) {
    this.rootView = rootView;
    this.closeKnowView = closeKnowView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountCloseSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountCloseSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, so
    // attaching has to be done by hand just below.
    View root = inflater.inflate(R.layout.account_close_success, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, because it is
      // dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountCloseSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.closeKnow;
      TextView closeKnowView = rootView.findViewById(id);
      if (closeKnowView == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ScrollView; any other root type throws
      // ClassCastException here.
      return new AccountCloseSuccessBinding((ScrollView) rootView, closeKnowView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
