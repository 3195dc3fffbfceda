/*
 * Turns the video_item layout into a binding whose six final fields point at the root LinearLayout
 * and five required descendants. Both inflate overloads end in bind. bind looks the five IDs up in
 * order and builds the instance only when every one is found; otherwise it throws, naming the
 * first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;
import xyz.dortavo.view.CustomImageView;

/**
 * Holds the views of video_item that the callers use.
 */
public final class VideoItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final CustomImageView posterImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout ratingLayout;

  @NonNull
  public final View updateBadge;

  @NonNull
  public final TextView ratingText;

  public VideoItemBinding(@NonNull LinearLayout root, @NonNull CustomImageView posterImage, @NonNull TextView titleText, @NonNull LinearLayout ratingLayout, @NonNull View updateBadge, @NonNull TextView ratingText) {
    this.root = root;
    this.posterImage = posterImage;
    this.titleText = titleText;
    this.ratingLayout = ratingLayout;
    this.updateBadge = updateBadge;
    this.ratingText = ratingText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static VideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.poster_image;
      // The view found at each ID must match the local's type, because the generic lookup result
      // is cast on assignment. For example, a TextView at poster_image would throw
      // ClassCastException here rather than report a missing view.
      CustomImageView posterImage = ViewBindings.findChildViewById(rootView, id);
      if (posterImage == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.rating_layout;
      LinearLayout ratingLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingLayout == null) {
        break missingId;
      }

      id = R.id.update_badge;
      View updateBadge = ViewBindings.findChildViewById(rootView, id);
      if (updateBadge == null) {
        break missingId;
      }

      id = R.id.rating_text;
      TextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. rootView must itself be a LinearLayout or
      // this cast throws ClassCastException, and the arguments must stay in the constructor's
      // order.
      return new VideoItemBinding((LinearLayout) rootView, posterImage, titleText, ratingLayout, updateBadge, ratingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
