/*
 * Binds activity_video_list: a ConstraintLayout root with a back ImageView, an included videos
 * layout, a blur target, a title TextView and a BlurView. inflate looks up five ids in order. It
 * wraps the layout_videos view with VideosBinding.bind, so that field holds a nested binding, then
 * builds the binding. The first missing id is reported in a NullPointerException.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eightbitlab.com.blurview.BlurTarget;
import eightbitlab.com.blurview.BlurView;

import org.drive_hunter.R;

public final class VideoListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  /**
   * videosLayout is a nested binding, not a view; the included layout's views are reached through
   * it.
   */
  @NonNull
  public final VideosBinding videosLayout;

  @NonNull
  public final BlurTarget blurTarget;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final BlurView shadowView;

  public VideoListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
      @NonNull VideosBinding videosLayout, @NonNull BlurTarget blurTarget,
      @NonNull TextView titleText, @NonNull BlurView shadowView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.videosLayout = videosLayout;
    this.blurTarget = blurTarget;
    this.titleText = titleText;
    this.shadowView = shadowView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; attachToParent true requires it to be non-null.
    View root = inflater.inflate(R.layout.activity_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView backButton = ViewBindings.findChildViewById(root, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.layout_videos;
      View layoutVideos = ViewBindings.findChildViewById(root, id);
      if (layoutVideos == null) {
        break missingId;
      }
      // bind runs after the null check but before target, tv_title and v_shadow_content are
      // checked, so a later missing id still throws after bind has been called.
      VideosBinding videosLayout = VideosBinding.bind(layoutVideos);

      id = R.id.target;
      // This local, target, is the value stored in the blurTarget field.
      BlurTarget target = ViewBindings.findChildViewById(root, id);
      if (target == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(root, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.v_shadow_content;
      BlurView shadowView = ViewBindings.findChildViewById(root, id);
      if (shadowView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the activity layout's root is not a
      // ConstraintLayout.
      return new VideoListBinding((ConstraintLayout) root, backButton, videosLayout, target,
          titleText, shadowView);
    }
    // id holds whichever of the five lookups failed, turned into its full resource name for the
    // message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
