/*
 * Inflates item_video and exposes its ConstraintLayout root with a CustomImageView thumbnail, a
 * nested ConstraintLayout for the rating, and three TextViews for new episode, rating and title.
 * inflate looks up the five children in declaration order and throws on the first one missing,
 * naming its resource ID; otherwise every field is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

import xyz.dortavo.view.CustomImageView;

public final class ItemVideoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Thumbnail
   */
  @NonNull
  public final CustomImageView thumbnail;

  /**
   * Rating
   */
  @NonNull
  public final ConstraintLayout ratingLayout;

  /**
   * Text view bound to tv_video_new_episode.
   */
  @NonNull
  public final TextView newEpisode;

  /**
   * Rating
   */
  @NonNull
  public final TextView rating;

  /**
   * Title
   */
  @NonNull
  public final TextView title;

  /**
   * Three TextView parameters sit side by side, so their order must match the fields: newEpisode,
   * then rating, then title.
   */
  public ItemVideoBinding(@NonNull ConstraintLayout root, @NonNull CustomImageView thumbnail,
      @NonNull ConstraintLayout ratingLayout, @NonNull TextView newEpisode,
      @NonNull TextView rating, @NonNull TextView title) {
    this.root = root;
    this.thumbnail = thumbnail;
    this.ratingLayout = ratingLayout;
    this.newEpisode = newEpisode;
    this.rating = rating;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent with attach set to false gives the root layout params from parent
    // without adding it; addView then attaches it only when asked.
    View rootView = inflater.inflate(R.layout.item_video, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    int id;
    missingId: {
      id = R.id.iv_video;
      CustomImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // The view found at ll_video_rating must be a ConstraintLayout, or the assignment throws
      // ClassCastException.
      id = R.id.ll_video_rating;
      ConstraintLayout ratingLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingLayout == null) {
        break missingId;
      }

      id = R.id.tv_video_new_episode;
      TextView newEpisode = ViewBindings.findChildViewById(rootView, id);
      if (newEpisode == null) {
        break missingId;
      }

      id = R.id.tv_video_rating;
      TextView rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      // If only tv_video_title is absent, for example, the four earlier lookups succeed and the
      // message names this ID.
      id = R.id.tv_video_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemVideoBinding((ConstraintLayout) rootView, thumbnail, ratingLayout, newEpisode,
          rating, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
