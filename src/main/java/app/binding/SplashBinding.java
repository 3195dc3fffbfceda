/*
 * Binds the activity_splash layout to typed fields for its version text, splash image, background
 * image and URL text. inflate creates the tree, checks each expected child in a fixed order, and
 * throws on the first absent one, naming its resource.
 */
package app.binding;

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

/**
 * All fields are final and set once, so the binding stays tied to the tree inflate created.
 */
public final class SplashBinding implements ViewBinding {
   public final ConstraintLayout root;

   public final TextView appVersionName;

   public final ImageView ivSplash;

   public final ImageView ivSplashBackground;

   public final TextView tvUrl;

   public SplashBinding(ConstraintLayout root, TextView appVersionName, ImageView ivSplash, ImageView ivSplashBackground, TextView tvUrl) {
      this.root = root;
      this.appVersionName = appVersionName;
      this.ivSplash = ivSplash;
      this.ivSplashBackground = ivSplashBackground;
      this.tvUrl = tvUrl;
   }

   @NonNull
   public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToParent false returns the inflated root, which is then cast to ConstraintLayout.
      // Attaching, when requested, is done manually.
      View view = inflater.inflate(R.layout.activity_splash, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      int id = R.id.app_version_name;
      TextView appVersionName = (TextView)ViewBindings.findChildViewById(view, id);
      if (appVersionName != null) {
         // The root cast happens only after app_version_name is found. A missing first child is
         // therefore reported before a wrong root type would raise ClassCastException.
         ConstraintLayout layout = (ConstraintLayout)view;
         id = R.id.iv_splash;
         ImageView ivSplash = (ImageView)ViewBindings.findChildViewById(view, id);
         if (ivSplash != null) {
            id = R.id.iv_splash_background;
            ImageView ivSplashBackground = (ImageView)ViewBindings.findChildViewById(view, id);
            if (ivSplashBackground != null) {
               // tv_slogan is part of the required chain, so its absence also makes inflate throw.
               id = R.id.tv_slogan;
               TextView tvSlogan = (TextView)ViewBindings.findChildViewById(view, id);
               if (tvSlogan != null) {
                  id = R.id.tv_url;
                  TextView tvUrl = (TextView)ViewBindings.findChildViewById(view, id);
                  if (tvUrl != null) {
                     // Reached only when every lookup succeeded, passing the root cast earlier.
                     return new SplashBinding(layout, appVersionName, ivSplash, ivSplashBackground, tvUrl);
                  }
               }
            }
         }
      }

      // For example, if iv_splash is absent, id was last set to R.id.iv_splash, so the message
      // names that resource.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final View getRoot() {
      return this.root;
   }
}
