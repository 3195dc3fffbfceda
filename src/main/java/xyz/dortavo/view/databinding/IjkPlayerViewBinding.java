/*
 * Binds the ijk_player_view layout's artwork image and content frame, but it puts the layout's
 * views into a parent supplied by the caller and treats that parent as the root. inflate therefore
 * requires a parent and returns a binding whose getRoot is that parent, and bind searches beneath
 * whatever view it is given for both IDs.
 */
package xyz.dortavo.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.dortavo.view.R;

public final class IjkPlayerViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView ijkArtwork;

  @NonNull
  public final FrameLayout ijkContentFrame;

  public IjkPlayerViewBinding(@NonNull View rootView, @NonNull ImageView ijkArtwork,
      @NonNull FrameLayout ijkContentFrame) {
    this.rootView = rootView;
    this.ijkArtwork = ijkArtwork;
    this.ijkContentFrame = ijkContentFrame;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IjkPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at run time, so this check fails with the message
    // "parent" before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated views to parent, which
    // is why bind then runs on parent instead of on the returned view.
    inflater.inflate(R.layout.ijk_player_view, parent);
    return bind(parent);
  }

  @NonNull
  public static IjkPlayerViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a missing ijk_content_frame is reported by that name even
    // though ijk_artwork was found.
    missingId: {
      id = R.id.ijk_artwork;
      ImageView ijkArtwork = ViewBindings.findChildViewById(rootView, id);
      if (ijkArtwork == null) {
        break missingId;
      }

      id = R.id.ijk_content_frame;
      FrameLayout ijkContentFrame = ViewBindings.findChildViewById(rootView, id);
      if (ijkContentFrame == null) {
        break missingId;
      }

      // rootView is stored as a plain View without a cast, so any parent type works as the root.
      return new IjkPlayerViewBinding(rootView, ijkArtwork, ijkContentFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
