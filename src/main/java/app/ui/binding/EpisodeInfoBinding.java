/*
 * Wraps the item_episode_info layout so callers reach its thumbnail frame, play icon, thumbnail
 * image, progress bar and title as typed fields. The static inflate builds the view tree, adds it
 * to a parent if asked, and looks up each required child. It then passes them to the constructor,
 * and getRoot hands back the outer LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

import xyz.dortavo.view.CustomImageView;

public final class EpisodeInfoBinding implements ViewBinding {
  /**
   * Outer LinearLayout of the layout; getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the same object as rootView under a second name, because both are set from the one
   * constructor argument.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final FrameLayout flThumbnail;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final CustomImageView ivThumbnail;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final TextView tvTitle;

  public EpisodeInfoBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flThumbnail,
      @NonNull ImageView ivPlay, @NonNull CustomImageView ivThumbnail,
      @NonNull ProgressBar pbProgress, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.root = rootView;
    this.flThumbnail = flThumbnail;
    this.ivPlay = ivPlay;
    this.ivThumbnail = ivThumbnail;
    this.pbProgress = pbProgress;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EpisodeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without adding
    // the view. Adding happens next, only when the flag is true. A true flag with a null parent
    // makes addView throw a NullPointerException.
    View rootView = inflater.inflate(R.layout.item_episode_info, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Each required child is looked up in turn; the first one missing is reported.
    int id;
    missingId: {
      id = R.id.fl_thumbnail;
      FrameLayout flThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (flThumbnail == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      CustomImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.pb_progress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs the layout's top view to be a LinearLayout; otherwise a ClassCastException
      // is thrown here.
      return new EpisodeInfoBinding((LinearLayout) rootView, flThumbnail, ivPlay, ivThumbnail,
          pbProgress, tvTitle);
    }
    // Reached only through a break, so id still holds the ID whose lookup failed. For example, a
    // missing iv_play yields a message ending with iv_play's full package:type/entry resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
