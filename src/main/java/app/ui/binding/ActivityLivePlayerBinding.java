/*
 * Gives typed access to the views of the live player screen. inflate builds the view tree without
 * attaching it, adds it to the parent if asked, and passes the root to bind. bind looks up each
 * required child by ID in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException that names that ID. The constructor runs only when every lookup succeeds,
 * so every field of a built binding holds a view from the same tree. The bitrate switcher is
 * exposed as its own nested binding rather than as a raw view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

import tv.danmaku.ijk.media.player.ui.IjkVideoView;

import xyz.zenvevik.feature.live.tablet.CustomLivePadControl;
import xyz.zenvevik.feature.live.tv.CustomLiveControl;
import xyz.dortavo.view.coil.CoilGifImageView;
import xyz.dortavo.view.widget.VideoGestureFrameLayout;

public final class ActivityLivePlayerBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind casts the layout root to
   * VideoGestureFrameLayout, so the layout's top element must be of that type.
   */
  @NonNull
  public final VideoGestureFrameLayout rootView;

  @NonNull
  public final PlayerView adPlayer;

  /**
   * Same object as rootView: bind passes the one cast root for both constructor arguments, so
   * anything set through this field also changes what getRoot returns.
   */
  @NonNull
  public final VideoGestureFrameLayout gestureLayout;

  @NonNull
  public final TextView bitrateEstimate;

  @NonNull
  public final TextView bufferDuration;

  @NonNull
  public final TextView bufferPosition;

  @NonNull
  public final TextView bytesTransferred;

  @NonNull
  public final TextView currentPosition;

  /**
   * Filled from the view with ID custom_controller; the field name does not follow the ID.
   */
  @NonNull
  public final CustomLiveControl liveControl;

  /**
   * Filled from custom_pad_controller. bind requires it as well as liveControl, so both controls
   * must exist in the layout for either to be usable.
   */
  @NonNull
  public final CustomLivePadControl livePadControl;

  @NonNull
  public final TextView elapsedMs;

  /**
   * Nested binding over the fl_switch_bitrate child. bind builds it straight from that existing
   * view through the constructor, not through LayoutLiveSwitchBitrateBinding.inflate, so no second
   * tree is inflated.
   */
  @NonNull
  public final LayoutLiveSwitchBitrateBinding switchBitrate;

  @NonNull
  public final TextView historyBitrate;

  @NonNull
  public final TextView liveBitrate;

  @NonNull
  public final TextView liveBitrateDownloading;

  @NonNull
  public final LinearLayout liveError;

  @NonNull
  public final TextView liveErrorCode;

  @NonNull
  public final TextView liveErrorMessage;

  @NonNull
  public final LinearLayout liveLoading;

  @NonNull
  public final TextView liveLoadingText;

  /**
   * Filled from ll_debug. The debug text views such as elapsedMs and sliceCount are looked up from
   * the whole tree, not from inside this layout.
   */
  @NonNull
  public final LinearLayout debugLayout;

  @NonNull
  public final TextView nextBitrate;

  @NonNull
  public final TextView sliceCount;

  @NonNull
  public final IjkVideoView videoView;

  /**
   * Typed as plain View, so bind accepts any view class at live_badge.
   */
  @NonNull
  public final View liveBadge;

  @NonNull
  public final TextView resolution;

  /**
   * Stores the given views without null checks or lookups. bind is the path that guarantees every
   * argument came from one inflated tree; other callers must keep rootView and gestureLayout as
   * the same object themselves.
   */
  public ActivityLivePlayerBinding(@NonNull VideoGestureFrameLayout rootView,
      @NonNull PlayerView adPlayer, @NonNull VideoGestureFrameLayout gestureLayout,
      @NonNull TextView bitrateEstimate, @NonNull TextView bufferDuration,
      @NonNull TextView bufferPosition, @NonNull TextView bytesTransferred,
      @NonNull TextView currentPosition, @NonNull CustomLiveControl liveControl,
      @NonNull CustomLivePadControl livePadControl, @NonNull TextView elapsedMs,
      @NonNull LayoutLiveSwitchBitrateBinding switchBitrate, @NonNull TextView historyBitrate,
      @NonNull TextView liveBitrate, @NonNull TextView liveBitrateDownloading,
      @NonNull LinearLayout liveError, @NonNull TextView liveErrorCode,
      @NonNull TextView liveErrorMessage, @NonNull LinearLayout liveLoading,
      @NonNull TextView liveLoadingText, @NonNull LinearLayout debugLayout,
      @NonNull TextView nextBitrate, @NonNull TextView sliceCount,
      @NonNull IjkVideoView videoView, @NonNull View liveBadge, @NonNull TextView resolution) {
    this.rootView = rootView;
    this.adPlayer = adPlayer;
    this.gestureLayout = gestureLayout;
    this.bitrateEstimate = bitrateEstimate;
    this.bufferDuration = bufferDuration;
    this.bufferPosition = bufferPosition;
    this.bytesTransferred = bytesTransferred;
    this.currentPosition = currentPosition;
    this.liveControl = liveControl;
    this.livePadControl = livePadControl;
    this.elapsedMs = elapsedMs;
    this.switchBitrate = switchBitrate;
    this.historyBitrate = historyBitrate;
    this.liveBitrate = liveBitrate;
    this.liveBitrateDownloading = liveBitrateDownloading;
    this.liveError = liveError;
    this.liveErrorCode = liveErrorCode;
    this.liveErrorMessage = liveErrorMessage;
    this.liveLoading = liveLoading;
    this.liveLoadingText = liveLoadingText;
    this.debugLayout = debugLayout;
    this.nextBitrate = nextBitrate;
    this.sliceCount = sliceCount;
    this.videoView = videoView;
    this.liveBadge = liveBadge;
    this.resolution = resolution;
  }

  /**
   * Returns the same object as gestureLayout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLivePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout root itself rather
    // than the parent, which bind needs as the tree to search and to cast.
    View root = inflater.inflate(R.layout.activity_live_player, parent, false);
    // A true flag requires a non-null parent; with a null parent this addView call throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order below, and the first one that returns null breaks out of the block
   * with id still holding that lookup's resource ID. For example, if the layout lacks live_error,
   * every lookup up to live_bitrate_downloading succeeds, the break leaves id equal to
   * R.id.live_error, and the exception names that resource even when later views are also missing.
   */
  public static ActivityLivePlayerBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A successful run returns from inside this labeled block, so reaching the code after it
    // always means a lookup failed.
    missingId: {
      id = R.id.ad_player;
      PlayerView adPlayer = ViewBindings.findChildViewById(rootView, id);
      if (adPlayer == null) {
        break missingId;
      }

      // The root itself serves as the gesture layout. This cast throws ClassCastException if the
      // layout's top element is another type, before any of the later lookups run.
      VideoGestureFrameLayout gestureLayout = (VideoGestureFrameLayout) rootView;

      id = R.id.bitrateEstimate;
      TextView bitrateEstimate = ViewBindings.findChildViewById(rootView, id);
      if (bitrateEstimate == null) {
        break missingId;
      }

      id = R.id.buffer_duration;
      TextView bufferDuration = ViewBindings.findChildViewById(rootView, id);
      if (bufferDuration == null) {
        break missingId;
      }

      id = R.id.buffer_position;
      TextView bufferPosition = ViewBindings.findChildViewById(rootView, id);
      if (bufferPosition == null) {
        break missingId;
      }

      id = R.id.bytesTransferred;
      TextView bytesTransferred = ViewBindings.findChildViewById(rootView, id);
      if (bytesTransferred == null) {
        break missingId;
      }

      id = R.id.current_position;
      TextView currentPosition = ViewBindings.findChildViewById(rootView, id);
      if (currentPosition == null) {
        break missingId;
      }

      id = R.id.custom_controller;
      CustomLiveControl liveControl = ViewBindings.findChildViewById(rootView, id);
      if (liveControl == null) {
        break missingId;
      }

      id = R.id.custom_pad_controller;
      CustomLivePadControl livePadControl = ViewBindings.findChildViewById(rootView, id);
      if (livePadControl == null) {
        break missingId;
      }

      id = R.id.elapsedMs;
      TextView elapsedMs = ViewBindings.findChildViewById(rootView, id);
      if (elapsedMs == null) {
        break missingId;
      }

      // Looked up as a plain View and then cast to FrameLayout for the nested binding, so the
      // element with this ID must be a FrameLayout or the cast throws.
      id = R.id.fl_switch_bitrate;
      View flSwitchBitrate = ViewBindings.findChildViewById(rootView, id);
      if (flSwitchBitrate == null) {
        break missingId;
      }
      // The nested binding receives this child as its root, so its getRoot returns this view
      // rather than the activity root.
      LayoutLiveSwitchBitrateBinding switchBitrate =
          new LayoutLiveSwitchBitrateBinding((FrameLayout) flSwitchBitrate);

      id = R.id.history_bitrate;
      TextView historyBitrate = ViewBindings.findChildViewById(rootView, id);
      if (historyBitrate == null) {
        break missingId;
      }

      id = R.id.live_bitrate;
      TextView liveBitrate = ViewBindings.findChildViewById(rootView, id);
      if (liveBitrate == null) {
        break missingId;
      }

      id = R.id.live_bitrate_downloading;
      TextView liveBitrateDownloading = ViewBindings.findChildViewById(rootView, id);
      if (liveBitrateDownloading == null) {
        break missingId;
      }

      id = R.id.live_error;
      LinearLayout liveError = ViewBindings.findChildViewById(rootView, id);
      if (liveError == null) {
        break missingId;
      }

      id = R.id.live_error_code;
      TextView liveErrorCode = ViewBindings.findChildViewById(rootView, id);
      if (liveErrorCode == null) {
        break missingId;
      }

      id = R.id.live_error_message;
      TextView liveErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (liveErrorMessage == null) {
        break missingId;
      }

      id = R.id.live_loading;
      LinearLayout liveLoading = ViewBindings.findChildViewById(rootView, id);
      if (liveLoading == null) {
        break missingId;
      }

      // Required to be present but not stored in any field; removing it from the layout still
      // makes bind throw.
      id = R.id.live_loading_image;
      CoilGifImageView liveLoadingImage = ViewBindings.findChildViewById(rootView, id);
      if (liveLoadingImage == null) {
        break missingId;
      }

      id = R.id.live_loading_text;
      TextView liveLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (liveLoadingText == null) {
        break missingId;
      }

      // These container layouts, like the loading image, are checked for presence only. Among them
      // only ll_debug is kept, as debugLayout.
      id = R.id.ll_bitrate;
      LinearLayout llBitrate = ViewBindings.findChildViewById(rootView, id);
      if (llBitrate == null) {
        break missingId;
      }

      id = R.id.ll_buffering_duration;
      LinearLayout llBufferingDuration = ViewBindings.findChildViewById(rootView, id);
      if (llBufferingDuration == null) {
        break missingId;
      }

      id = R.id.ll_buffering_position;
      LinearLayout llBufferingPosition = ViewBindings.findChildViewById(rootView, id);
      if (llBufferingPosition == null) {
        break missingId;
      }

      id = R.id.ll_bytesTransferred;
      LinearLayout llBytesTransferred = ViewBindings.findChildViewById(rootView, id);
      if (llBytesTransferred == null) {
        break missingId;
      }

      id = R.id.ll_debug;
      LinearLayout debugLayout = ViewBindings.findChildViewById(rootView, id);
      if (debugLayout == null) {
        break missingId;
      }

      id = R.id.ll_downloading;
      LinearLayout llDownloading = ViewBindings.findChildViewById(rootView, id);
      if (llDownloading == null) {
        break missingId;
      }

      id = R.id.ll_elapsedMs;
      LinearLayout llElapsedMs = ViewBindings.findChildViewById(rootView, id);
      if (llElapsedMs == null) {
        break missingId;
      }

      id = R.id.ll_history_bitrate;
      LinearLayout llHistoryBitrate = ViewBindings.findChildViewById(rootView, id);
      if (llHistoryBitrate == null) {
        break missingId;
      }

      id = R.id.ll_position;
      LinearLayout llPosition = ViewBindings.findChildViewById(rootView, id);
      if (llPosition == null) {
        break missingId;
      }

      id = R.id.next_bitrate;
      TextView nextBitrate = ViewBindings.findChildViewById(rootView, id);
      if (nextBitrate == null) {
        break missingId;
      }

      id = R.id.slice_count;
      TextView sliceCount = ViewBindings.findChildViewById(rootView, id);
      if (sliceCount == null) {
        break missingId;
      }

      id = R.id.video_view;
      IjkVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.live_badge;
      View liveBadge = ViewBindings.findChildViewById(rootView, id);
      if (liveBadge == null) {
        break missingId;
      }

      id = R.id.resolution;
      TextView resolution = ViewBindings.findChildViewById(rootView, id);
      if (resolution == null) {
        break missingId;
      }

      // gestureLayout is passed twice, once as rootView and once as gestureLayout, which is what
      // makes the two fields the same object.
      return new ActivityLivePlayerBinding(gestureLayout, adPlayer,
          gestureLayout, bitrateEstimate, bufferDuration, bufferPosition, bytesTransferred,
          currentPosition, liveControl, livePadControl, elapsedMs, switchBitrate, historyBitrate,
          liveBitrate, liveBitrateDownloading, liveError, liveErrorCode, liveErrorMessage,
          liveLoading, liveLoadingText, debugLayout, nextBitrate, sliceCount, videoView, liveBadge, resolution);
    }
    // Turns the numeric ID of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
