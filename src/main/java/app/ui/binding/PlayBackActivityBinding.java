/*
 * Inflates the playback activity layout, whose root is a VideoGestureFrameLayout. It binds the
 * seek controller, a nested back-button binding, the loading container, the center play button and
 * the video frame. inflate casts the root first, then finds children in a fixed order, handing the
 * fl_back view to PlayerBackBinding.bind to build the nested binding. The first missing id stops
 * the search and is reported by name in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.drive_hunter.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.zenvevik.feature.live.playback.PlaybackSeekControl;
import xyz.dortavo.view.coil.CoilGifImageView;
import xyz.dortavo.view.widget.VideoGestureFrameLayout;

public final class PlayBackActivityBinding implements ViewBinding {
  @NonNull
  public final VideoGestureFrameLayout rootView;

  /**
   * Same object as rootView; inflate passes the cast root for both arguments.
   */
  @NonNull
  public final VideoGestureFrameLayout rootLayout;

  @NonNull
  public final PlaybackSeekControl controller;

  /**
   * A nested binding built from the fl_back view, not a view itself.
   */
  @NonNull
  public final PlayerBackBinding backOverlay;

  @NonNull
  public final LinearLayout loading;

  @NonNull
  public final ImageView playCenterButton;

  @NonNull
  public final FrameLayout videoView;

  public PlayBackActivityBinding(@NonNull VideoGestureFrameLayout rootView,
      @NonNull VideoGestureFrameLayout rootLayout, @NonNull PlaybackSeekControl controller,
      @NonNull PlayerBackBinding backOverlay, @NonNull LinearLayout loading,
      @NonNull ImageView playCenterButton, @NonNull FrameLayout videoView) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.controller = controller;
    this.backOverlay = backOverlay;
    this.loading = loading;
    this.playCenterButton = playCenterButton;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayBackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; addView attaches it only when attachToParent is true, which then needs a
    // non-null parent.
    View rootView = inflater.inflate(R.layout.activity_play_back, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // even if all children are present.
      VideoGestureFrameLayout root = (VideoGestureFrameLayout) rootView;

      id = R.id.controller;
      PlaybackSeekControl controller = ViewBindings.findChildViewById(rootView, id);
      if (controller == null) {
        break missingId;
      }

      id = R.id.fl_back;
      // Fetched as a plain View because only PlayerBackBinding.bind uses it. bind runs only after
      // the null check, so it is never handed a missing view.
      View flBack = ViewBindings.findChildViewById(rootView, id);
      if (flBack == null) {
        break missingId;
      }
      PlayerBackBinding backOverlay = PlayerBackBinding.bind(flBack);

      id = R.id.loading;
      LinearLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // loading_image and loading_text are required but not kept; the loading container is the
      // only part of that group reachable from the binding.
      id = R.id.loading_image;
      CoilGifImageView loadingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.play_center_btn;
      ImageView playCenterButton = ViewBindings.findChildViewById(rootView, id);
      if (playCenterButton == null) {
        break missingId;
      }

      id = R.id.video_view;
      FrameLayout videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new PlayBackActivityBinding(root, root, controller, backOverlay, loading,
          playCenterButton, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
