/*
 * Binds the activity_setting layout: a ScrollView root holding a set of text rows plus a logo
 * image and a divider. bind looks up eleven children by id in a fixed order and exits at the first
 * one that is null, turning that id into a resource name for the exception. Nine text rows become
 * public fields. The logo and its divider are checked and passed to the constructor but not kept.
 * Both inflate overloads route through bind.
 */
package com.tencent.iwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.iwan.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView closeAccountView;

  @NonNull
  public final TextView exitLoginView;

  @NonNull
  public final TextView gameAuthorView;

  @NonNull
  public final TextView personalInfoView;

  @NonNull
  public final TextView personalInfoDownloadView;

  @NonNull
  public final TextView personalRecommendView;

  @NonNull
  public final TextView privacyView;

  @NonNull
  public final TextView sdkDeclarationView;

  @NonNull
  public final TextView userProtocolView;

  /**
   * Parameter order follows the lookup order in bind, with logoView and logoDivideLayout in fourth
   * and fifth place. Those two are not assigned, so exposing them would need a new field and an
   * assignment here.
   */
  private ActivitySettingBinding(@NonNull ScrollView rootView,
      @NonNull TextView closeAccountView, @NonNull TextView exitLoginView,
      @NonNull TextView gameAuthorView, @NonNull ImageView logoView,
      @NonNull FrameLayout logoDivideLayout, @NonNull TextView personalInfoView,
      @NonNull TextView personalInfoDownloadView, @NonNull TextView personalRecommendView,
      @NonNull TextView privacyView, @NonNull TextView sdkDeclarationView,
      @NonNull TextView userProtocolView) {
    this.rootView = rootView;
    this.closeAccountView = closeAccountView;
    this.exitLoginView = exitLoginView;
    this.gameAuthorView = gameAuthorView;
    this.personalInfoView = personalInfoView;
    this.personalInfoDownloadView = personalInfoDownloadView;
    this.personalRecommendView = personalRecommendView;
    this.privacyView = privacyView;
    this.sdkDeclarationView = sdkDeclarationView;
    this.userProtocolView = userProtocolView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so LayoutInflater has no parent from which to build layout params.
    // The root's layout_ attributes take effect only once it is attached elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; the false flag keeps inflate returning
    // the ScrollView root instead of the parent.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // If closeAccount is found but exitLogin is absent, id holds R.id.exitLogin when the break
      // fires, so the message names exitLogin. Each id is written before its lookup so that the
      // reported id is always the failing one.
      id = R.id.closeAccount;
      TextView closeAccountView = rootView.findViewById(id);
      if (closeAccountView == null) {
        break missingId;
      }

      id = R.id.exitLogin;
      TextView exitLoginView = rootView.findViewById(id);
      if (exitLoginView == null) {
        break missingId;
      }

      id = R.id.gameAuthor;
      TextView gameAuthorView = rootView.findViewById(id);
      if (gameAuthorView == null) {
        break missingId;
      }

      // logo is read as an ImageView and logoDivide as a FrameLayout. A layout change that gives
      // either id to another view type fails with ClassCastException at the assignment, not
      // through the missing-view path.
      id = R.id.logo;
      ImageView logoView = rootView.findViewById(id);
      if (logoView == null) {
        break missingId;
      }

      id = R.id.logoDivide;
      FrameLayout logoDivideLayout = rootView.findViewById(id);
      if (logoDivideLayout == null) {
        break missingId;
      }

      id = R.id.personalInfo;
      TextView personalInfoView = rootView.findViewById(id);
      if (personalInfoView == null) {
        break missingId;
      }

      id = R.id.personalInfoDownload;
      TextView personalInfoDownloadView = rootView.findViewById(id);
      if (personalInfoDownloadView == null) {
        break missingId;
      }

      id = R.id.personalRecommend;
      TextView personalRecommendView = rootView.findViewById(id);
      if (personalRecommendView == null) {
        break missingId;
      }

      id = R.id.privacy;
      TextView privacyView = rootView.findViewById(id);
      if (privacyView == null) {
        break missingId;
      }

      id = R.id.sdkDeclaration;
      TextView sdkDeclarationView = rootView.findViewById(id);
      if (sdkDeclarationView == null) {
        break missingId;
      }

      id = R.id.userProtocol;
      TextView userProtocolView = rootView.findViewById(id);
      if (userProtocolView == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all eleven children were found. A wrong root type
      // therefore surfaces only after every missing-view check has passed.
      return new ActivitySettingBinding((ScrollView) rootView, closeAccountView, exitLoginView, gameAuthorView, logoView, logoDivideLayout, personalInfoView, personalInfoDownloadView, personalRecommendView, privacyView, sdkDeclarationView, userProtocolView);
    }
    // Resolves the id that broke out of the block into its resource name, so the message says
    // which row of the settings layout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
