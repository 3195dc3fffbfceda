/*
 * Binds the tag video row layout: a ConstraintLayout with a title text, a more icon, a shimmer
 * placeholder for the title image and a TvRecyclerView for the tag's videos. inflate builds the
 * tree, optionally attaches it and checks four required ids in order. It then constructs the
 * binding, or throws naming the first missing id.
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

import com.facebook.shimmer.ShimmerFrameLayout;

import org.drive_hunter.R;

import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTagVideoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TvRecyclerView rvTagVideos;

  /**
   * A ShimmerFrameLayout from the Facebook shimmer library, which draws a moving highlight over
   * its children while shimmering is on.
   */
  @NonNull
  public final ShimmerFrameLayout tagTitleImage;

  @NonNull
  public final TextView tvTagTitle;

  public ItemTagVideoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMore,
      @NonNull TvRecyclerView rvTagVideos, @NonNull ShimmerFrameLayout tagTitleImage,
      @NonNull TextView tvTagTitle) {
    this.rootView = rootView;
    // root aliases rootView; both refer to the item's top view.
    this.root = rootView;
    this.ivMore = ivMore;
    this.rvTagVideos = rvTagVideos;
    this.tagTitleImage = tagTitleImage;
    this.tvTagTitle = tvTagTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.item_tag_video, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Any missing view breaks out to the error below with its id.
    int id;
    // Lookups run iv_more, rv_tag_videos, tag_title_image, tv_tag_title; the first null ends the
    // block with id still set to that entry.
    missingId: {
      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.rv_tag_videos;
      TvRecyclerView rvTagVideos = ViewBindings.findChildViewById(rootView, id);
      if (rvTagVideos == null) {
        break missingId;
      }

      id = R.id.tag_title_image;
      ShimmerFrameLayout tagTitleImage = ViewBindings.findChildViewById(rootView, id);
      if (tagTitleImage == null) {
        break missingId;
      }

      id = R.id.tv_tag_title;
      TextView tvTagTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTagTitle == null) {
        break missingId;
      }

      // Reached only when all four views exist; the root cast requires a ConstraintLayout.
      return new ItemTagVideoBinding((ConstraintLayout) rootView, ivMore, rvTagVideos,
          tagTitleImage, tvTagTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
