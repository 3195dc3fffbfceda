/*
 * Binds the activity_video_detail layout: inflate builds the view tree and hands its root to bind,
 * which looks up twenty-six child views by id and keeps them in final fields beside the
 * LinearLayout root. The lookups run in a fixed order inside a labeled block. The first id not
 * found jumps out of the block, and the method throws with that id's resource name instead of
 * returning a binding. So bind either returns a binding with every field set or throws.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;
import xyz.dortavo.view.widget.VideoGestureFrameLayout;
import xyz.zenvevik.feature.live.playback.PlaybackSeekControl;
import xyz.zenvevik.feature.vod.mobile.view.VideoDetailFullControl;
import xyz.zenvevik.mobile.player.view.VideoDetailControl;

/**
 * Holds the views of activity_video_detail that the callers use.
 */
public final class ActivityVideoDetailBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout; a root of another type fails with
   * ClassCastException in bind.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Looked up from R.id.info_text, the first id bind checks.
   */
  @NonNull
  public final TextView infoText;

  /**
   * Same class as fullController but bound from the separate id video_player_view, so the two
   * fields hold distinct views.
   */
  @NonNull
  public final VideoDetailFullControl videoPlayerView;

  @NonNull
  public final LinearLayout subtitleLayout;

  @NonNull
  public final VideoDetailFullControl fullController;

  @NonNull
  public final LinearLayout loadingLayout;

  /**
   * Typed as VideoGestureFrameLayout, so the layout must declare that class or a subclass under
   * gesture_view.
   */
  @NonNull
  public final VideoGestureFrameLayout gestureView;

  @NonNull
  public final VideoDetailControl smallController;

  @NonNull
  public final TextView retryButton;

  @NonNull
  public final TextView speedButton;

  @NonNull
  public final TextView channelButton;

  @NonNull
  public final TextView sourceButton;

  @NonNull
  public final TextView subtitleButton;

  @NonNull
  public final TextView backButton;

  @NonNull
  public final TextView previousButton;

  @NonNull
  public final TextView nextButton;

  @NonNull
  public final TextView ratioButton;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final ImageView backIcon;

  /**
   * Typed as plain View, so callers get only View methods here; the same holds for playerFrame and
   * toolbar.
   */
  @NonNull
  public final View videoView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final View playerFrame;

  @NonNull
  public final ImageView myListIcon;

  @NonNull
  public final TextView downloadButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final View toolbar;

  @NonNull
  public final PlaybackSeekControl playerControlView;

  public ActivityVideoDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView infoText, @NonNull VideoDetailFullControl videoPlayerView, @NonNull LinearLayout subtitleLayout, @NonNull VideoDetailFullControl fullController, @NonNull LinearLayout loadingLayout, @NonNull VideoGestureFrameLayout gestureView, @NonNull VideoDetailControl smallController, @NonNull TextView retryButton, @NonNull TextView speedButton, @NonNull TextView channelButton, @NonNull TextView sourceButton, @NonNull TextView subtitleButton, @NonNull TextView backButton, @NonNull TextView previousButton, @NonNull TextView nextButton, @NonNull TextView ratioButton, @NonNull LinearLayout actionLayout, @NonNull ImageView backIcon, @NonNull View videoView, @NonNull ImageView coverImage, @NonNull View playerFrame, @NonNull ImageView myListIcon, @NonNull TextView downloadButton, @NonNull LinearLayout contentLayout, @NonNull View toolbar, @NonNull PlaybackSeekControl playerControlView) {
    this.rootView = rootView;
    this.infoText = infoText;
    this.videoPlayerView = videoPlayerView;
    this.subtitleLayout = subtitleLayout;
    this.fullController = fullController;
    this.loadingLayout = loadingLayout;
    this.gestureView = gestureView;
    this.smallController = smallController;
    this.retryButton = retryButton;
    this.speedButton = speedButton;
    this.channelButton = channelButton;
    this.sourceButton = sourceButton;
    this.subtitleButton = subtitleButton;
    this.backButton = backButton;
    this.previousButton = previousButton;
    this.nextButton = nextButton;
    this.ratioButton = ratioButton;
    this.actionLayout = actionLayout;
    this.backIcon = backIcon;
    this.videoView = videoView;
    this.coverImage = coverImage;
    this.playerFrame = playerFrame;
    this.myListIcon = myListIcon;
    this.downloadButton = downloadButton;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
    this.playerControlView = playerControlView;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers can use LinearLayout
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so root layout attributes that need a parent's LayoutParams are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build the root's LayoutParams. Attaching is done by
    // hand below so bind always receives the inflated root rather than the parent. attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_video_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoDetailBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it still names the view that was not
    // found, which the error message relies on.
    int id;
    // Every break leaves this block and skips the return, falling through to the throw below.
    missingId: {
      id = R.id.info_text;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view has the id. Its generic result is cast to the local's type, so a layout view
      // of another class throws ClassCastException here.
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.video_player_view;
      VideoDetailFullControl videoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerView == null) {
        break missingId;
      }

      id = R.id.subtitle_layout;
      LinearLayout subtitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (subtitleLayout == null) {
        break missingId;
      }

      id = R.id.full_controller;
      VideoDetailFullControl fullController = ViewBindings.findChildViewById(rootView, id);
      if (fullController == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.gesture_view;
      VideoGestureFrameLayout gestureView = ViewBindings.findChildViewById(rootView, id);
      if (gestureView == null) {
        break missingId;
      }

      id = R.id.small_controller;
      VideoDetailControl smallController = ViewBindings.findChildViewById(rootView, id);
      if (smallController == null) {
        break missingId;
      }

      id = R.id.retry_button;
      TextView retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.speed_button;
      TextView speedButton = ViewBindings.findChildViewById(rootView, id);
      if (speedButton == null) {
        break missingId;
      }

      id = R.id.channel_button;
      TextView channelButton = ViewBindings.findChildViewById(rootView, id);
      if (channelButton == null) {
        break missingId;
      }

      id = R.id.source_button;
      TextView sourceButton = ViewBindings.findChildViewById(rootView, id);
      if (sourceButton == null) {
        break missingId;
      }

      id = R.id.subtitle_button;
      TextView subtitleButton = ViewBindings.findChildViewById(rootView, id);
      if (subtitleButton == null) {
        break missingId;
      }

      id = R.id.back_button;
      TextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.previous_button;
      TextView previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.next_button;
      TextView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.ratio_button;
      TextView ratioButton = ViewBindings.findChildViewById(rootView, id);
      if (ratioButton == null) {
        break missingId;
      }

      id = R.id.action_layout;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.back_icon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.video_view;
      View videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.player_frame;
      View playerFrame = ViewBindings.findChildViewById(rootView, id);
      if (playerFrame == null) {
        break missingId;
      }

      id = R.id.my_list_icon;
      ImageView myListIcon = ViewBindings.findChildViewById(rootView, id);
      if (myListIcon == null) {
        break missingId;
      }

      id = R.id.download_button;
      TextView downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Lookups run in this order, so when several ids are missing only the earliest is reported;
      // with both toolbar and player_control_view gone, the message names toolbar.
      id = R.id.player_control_view;
      PlaybackSeekControl playerControlView = ViewBindings.findChildViewById(rootView, id);
      if (playerControlView == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups succeeded. Argument order must match the
      // constructor's parameter list, since many adjacent parameters share a type and a swap would
      // still compile.
      return new ActivityVideoDetailBinding((LinearLayout) rootView, infoText, videoPlayerView, subtitleLayout, fullController, loadingLayout, gestureView, smallController, retryButton, speedButton, channelButton, sourceButton, subtitleButton, backButton, previousButton, nextButton, ratioButton, actionLayout, backIcon, videoView, coverImage, playerFrame, myListIcon, downloadButton, contentLayout, toolbar, playerControlView);
    }
    // getResourceName gives the full package:type/entry name of the failing id, such as one ending
    // in id/retry_button when that view is absent. It throws Resources.NotFoundException if the id
    // has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null keeps the @NonNull contract of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
