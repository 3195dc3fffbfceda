/*
 * Binds the splash layout: a ConstraintLayout with a background image, a foreground image, a
 * version-name text and a url text. inflate builds the tree, optionally attaches it and checks
 * five ids. It then constructs the binding, or throws with the first missing id's name if any view
 * is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import org.drive_hunter.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SplashBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView appVersionName;

  @NonNull
  public final ImageView ivSplash;

  @NonNull
  public final ImageView ivSplashBackground;

  @NonNull
  public final TextView tvUrl;

  /**
   * Parameter order differs from field order: the two images come first and the root last, so
   * callers must pass arguments in this order, not in field order.
   */
  public SplashBinding(@NonNull ImageView ivSplash, @NonNull ImageView ivSplashBackground,
      @NonNull TextView appVersionName, @NonNull TextView tvUrl,
      @NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.appVersionName = appVersionName;
    this.ivSplash = ivSplash;
    this.ivSplashBackground = ivSplashBackground;
    this.tvUrl = tvUrl;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.app_version_name;
      TextView appVersionName = ViewBindings.findChildViewById(rootView, id);
      if (appVersionName == null) {
        break missingId;
      }

      // The cast runs after app_version_name is found. If that view is missing, the missing-id
      // error is thrown before the root type is checked; otherwise a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.iv_splash;
      ImageView ivSplash = ViewBindings.findChildViewById(rootView, id);
      if (ivSplash == null) {
        break missingId;
      }

      id = R.id.iv_splash_background;
      ImageView ivSplashBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivSplashBackground == null) {
        break missingId;
      }

      // tv_slogan must exist for inflate to succeed, yet the binding has no field for it.
      id = R.id.tv_slogan;
      TextView tvSlogan = ViewBindings.findChildViewById(rootView, id);
      if (tvSlogan == null) {
        break missingId;
      }

      id = R.id.tv_url;
      TextView tvUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvUrl == null) {
        break missingId;
      }

      return new SplashBinding(ivSplash, ivSplashBackground, appVersionName, tvUrl,
          rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
