/*
 * Holds typed references to the GIF view and text view inside the custom_loading_pad layout, with
 * the FrameLayout root returned by getRoot. Inflation always flows through bind, which insists on
 * both children and reports the first absent one by resource name. Callers may inflate here or
 * bind a view tree they already have, as long as it contains both IDs.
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

public final class CustomLoadingPadBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final GifImageView progressBar;

  @NonNull
  public final TextView progressMessage;

  public CustomLoadingPadBinding(@NonNull FrameLayout rootView, @NonNull GifImageView progressBar,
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
  public static CustomLoadingPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomLoadingPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the root's layout attributes, and attaching
    // separately with addView means parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_loading_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomLoadingPadBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return; id is left at whichever ID failed, for
    // example R.id.progress_bar when the first lookup returns null.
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

      // The cast assumes the root of the layout is a FrameLayout; any other root type throws
      // ClassCastException.
      return new CustomLoadingPadBinding((FrameLayout) rootView, progressBar, progressMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException whose message ends with the resource name
    // of the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
