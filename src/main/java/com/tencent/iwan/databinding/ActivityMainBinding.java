/*
 * Binds the activity_main layout. bind finds a ViewPager2, a Space and a MenuView by id under the
 * ConstraintLayout root, and exposes the pager and the menu as fields. Both inflate overloads end
 * in bind, so either path gets the same presence checks and the same exception, naming the first
 * missing id.
 */
package com.tencent.iwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.tencent.iwan.R;
import com.tencent.iwan.view.menu.MenuView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final MenuView menuView;

  /**
   * Accepts menuContainSpace along with the stored views but assigns only rootView, viewPager and
   * menuView. The space is required to exist but is not reachable afterwards.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 viewPager,
      @NonNull Space menuContainSpace, @NonNull MenuView menuView) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.menuView = menuView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // If attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The layout id here is mViewPager2 while the field is viewPager. Renaming one does not
      // rename the other, so this id must match the layout entry.
      id = R.id.mViewPager2;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.menuContainSpace;
      Space menuContainSpace = rootView.findViewById(id);
      if (menuContainSpace == null) {
        break missingId;
      }

      id = R.id.menuView;
      MenuView menuView = rootView.findViewById(id);
      if (menuView == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded, so every argument is non-null.
      return new ActivityMainBinding((ConstraintLayout) rootView, viewPager, menuContainSpace,
          menuView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
