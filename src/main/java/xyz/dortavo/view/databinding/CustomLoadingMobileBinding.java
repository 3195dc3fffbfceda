/*
 * Binds the custom_loading_mobile layout, a FrameLayout root holding a GIF view and a text view,
 * to final typed fields. The inflate overloads create the tree and delegate to bind, and bind
 * alone decides success: it finds progress_bar and then progress_message, throwing on the first
 * one absent. The class has the same shape as the other loading bindings and differs only in the
 * layout resource it inflates.
 */
package xyz.dortavo.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.droidsonroids.gif.GifImageView;

import xyz.dortavo.view.R;

public final class CustomLoadingMobileBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final GifImageView progressBar;

  @NonNull
  public final TextView progressMessage;

  public CustomLoadingMobileBinding(@NonNull FrameLayout rootView,
      @NonNull GifImageView progressBar, @NonNull TextView progressMessage) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.progressMessage = progressMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomLoadingMobileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomLoadingMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build the root's layout params here; attaching is left to the addView
    // call so that the three-argument overload controls it, and a null parent with attachToParent
    // true fails there.
    View root = inflater.inflate(R.layout.custom_loading_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomLoadingMobileBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and each one reassigns id first, so when progress_message is
    // missing the message names progress_message even though progress_bar was found.
    missingId: {
      id = R.id.progress_bar;
      GifImageView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_message;
      TextView progressMessage = ViewBindings.findChildViewById(rootView, id);
      if (progressMessage == null) {
        break missingId;
      }

      // A root that is not a FrameLayout passes both lookups and then throws ClassCastException
      // here.
      return new CustomLoadingMobileBinding((FrameLayout) rootView, progressBar, progressMessage);
    }
    // getResourceName converts the numeric ID into a package:id/name string, so the message reads
    // as the ID's name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
