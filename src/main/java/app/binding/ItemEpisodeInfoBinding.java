/*
 * Binds the item_episode_info layout, a LinearLayout root holding a thumbnail frame, play icon,
 * thumbnail image, progress bar and title. inflate inflates the tree, optionally adds it to
 * parent, and checks the five children in a fixed order. The first missing child stops it with a
 * NullPointerException naming that child; otherwise it returns a binding whose fields never
 * change.
 */
package app.binding;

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

public final class ItemEpisodeInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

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

  
  /**
   * Stores each view once; inflate passes them in the same order it finds them.
   */
  public ItemEpisodeInfoBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flThumbnail, @NonNull ImageView ivPlay,
      @NonNull CustomImageView ivThumbnail, @NonNull ProgressBar pbProgress,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flThumbnail = flThumbnail;
    this.ivPlay = ivPlay;
    this.ivThumbnail = ivThumbnail;
    this.pbProgress = pbProgress;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpisodeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.item_episode_info, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(rootView);
    }

    int id;
    // Each step records its resource in id before searching. For example, if fl_thumbnail and
    // iv_play are found but iv_thumbnail is not, id still holds iv_thumbnail at the break, the
    // message names it, and the pb_progress and tv_title lookups never run.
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
      // The generic result is cast to CustomImageView on assignment, so a view of another class
      // with this id throws ClassCastException here instead of reaching the missing-view message.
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

      // The root cast assumes the layout's top element is a LinearLayout.
      return new ItemEpisodeInfoBinding((LinearLayout) rootView, flThumbnail, ivPlay, ivThumbnail,
          pbProgress, tvTitle);
    }
    // getResourceName turns the numeric id kept from the failed step into its package:type/name
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
