/*
 * Binds the my-list item layout: a ConstraintLayout with a delete frame, a video image, a rating
 * group with its text, and a title. inflate builds the tree, optionally attaches it to the parent
 * and resolves five required children by id in order. Only if all exist does it construct the
 * binding, which simply stores them; otherwise it throws, naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import org.drive_hunter.R;

import xyz.dortavo.view.CustomImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMyListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView, offered under a second name.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FrameLayout flDelete;

  @NonNull
  public final CustomImageView ivVideo;

  @NonNull
  public final ConstraintLayout llVideoRating;

  @NonNull
  public final TextView tvVideoRating;

  @NonNull
  public final TextView tvVideoTitle;

  public ItemMyListBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flDelete,
      @NonNull CustomImageView ivVideo, @NonNull ConstraintLayout llVideoRating,
      @NonNull TextView tvVideoRating, @NonNull TextView tvVideoTitle) {
    this.rootView = rootView;
    this.root = rootView;
    this.flDelete = flDelete;
    this.ivVideo = ivVideo;
    this.llVideoRating = llVideoRating;
    this.tvVideoRating = tvVideoRating;
    this.tvVideoTitle = tvVideoTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false here so inflate returns the item's own root; addView below attaches
    // it when asked and needs a non-null parent then.
    View rootView = inflater.inflate(R.layout.item_my_list, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Any missing view breaks out to the error below with its id.
    int id;
    // If fl_delete and iv_video exist but ll_video_rating does not, the break leaves id at
    // ll_video_rating and the error names that view; the ids after it are never checked.
    missingId: {
      id = R.id.fl_delete;
      FrameLayout flDelete = ViewBindings.findChildViewById(rootView, id);
      if (flDelete == null) {
        break missingId;
      }

      id = R.id.iv_video;
      CustomImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.ll_video_rating;
      ConstraintLayout llVideoRating = ViewBindings.findChildViewById(rootView, id);
      if (llVideoRating == null) {
        break missingId;
      }

      id = R.id.tv_video_rating;
      TextView tvVideoRating = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoRating == null) {
        break missingId;
      }

      id = R.id.tv_video_title;
      TextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout.
      return new ItemMyListBinding((ConstraintLayout) rootView, flDelete, ivVideo, llVideoRating,
          tvVideoRating, tvVideoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
