/*
 * Gives typed access to the two children of the custom_loading layout, a GIF view and a text view,
 * under a FrameLayout root. Either inflate overload builds the tree and hands it to bind, which
 * finds both children and throws if either is absent; bind can also be called directly on a tree
 * inflated elsewhere. All three references are final and set once in the constructor.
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

public final class CustomLoadingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final GifImageView progressBar;

  @NonNull
  public final TextView progressMessage;

  public CustomLoadingBinding(@NonNull FrameLayout rootView, @NonNull GifImageView progressBar,
      @NonNull TextView progressMessage) {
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
  public static CustomLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout attributes resolve against it, while false defers
    // attaching so that the one addView below does it; parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.custom_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomLoadingBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the ID just searched for, so
    // the error below names the first missing view; reaching the return means both were found.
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

      // The root must itself be a FrameLayout, or this cast throws ClassCastException after both
      // lookups have succeeded.
      return new CustomLoadingBinding((FrameLayout) rootView, progressBar, progressMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
