/*
 * Binds the live-play screen's layout to typed fields. inflate turns the layout resource into a
 * view tree, bind looks up each required child by ID, and the constructor stores the found views
 * so callers can reach them without further lookups. Lookups run in a fixed order, and the first
 * missing view stops them with an exception that names its resource ID. The quality_hint child is
 * not kept as a bare view but wrapped in a LayoutLiveSwitchBitrateBinding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.LayoutLiveSwitchBitrateBinding;
import org.drive_hunter.R;
import tv.danmaku.ijk.media.player.ui.IjkVideoView;
import xyz.zenvevik.feature.live.epg.EPGView;
import xyz.zenvevik.feature.live.tablet.CustomLivePadControl;
import xyz.zenvevik.feature.live.tv.CustomLiveControl;

/**
 * Holds the views of activity_live_play that the callers use.
 */
public final class ActivityLivePlayBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout, also returned by getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View loadingView;

  @NonNull
  public final View focusView;

  @NonNull
  public final EPGView bufferingOverlay;

  @NonNull
  public final CustomLiveControl liveControl;

  @NonNull
  public final CustomLivePadControl livePadControl;

  @NonNull
  public final IjkVideoView videoView;

  /**
   * Nested binding around the quality_hint child, which bind requires to be a FrameLayout.
   */
  @NonNull
  public final LayoutLiveSwitchBitrateBinding qualityHint;

  /**
   * Stores the views as given and checks nothing; bind is the path that finds each one first.
   */
  public ActivityLivePlayBinding(@NonNull LinearLayout rootView, @NonNull View loadingView, @NonNull View focusView, @NonNull EPGView bufferingOverlay, @NonNull CustomLiveControl liveControl, @NonNull CustomLivePadControl livePadControl, @NonNull IjkVideoView videoView, @NonNull LayoutLiveSwitchBitrateBinding qualityHint) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.focusView = focusView;
    this.bufferingOverlay = bufferingOverlay;
    this.liveControl = liveControl;
    this.livePadControl = livePadControl;
    this.videoView = videoView;
    this.qualityHint = qualityHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLivePlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is not attached and its layout parameters are not
    // fitted to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLivePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. Attaching is
    // done separately with addView, so root stays the layout's own root view rather than the
    // parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.activity_live_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLivePlayBinding bind(@NonNull View rootView) {
    // id keeps the last ID tried, so after a break out of the block it names the view that was
    // missing.
    int id;
    // Each successful lookup falls through to the return inside this block; any break skips it and
    // reaches the throw below.
    missingId: {
      id = R.id.loading_view;
      // findChildViewById searches the descendants of rootView for this ID; a null result means
      // the layout has no such view.
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.focus_view;
      View focusView = ViewBindings.findChildViewById(rootView, id);
      if (focusView == null) {
        break missingId;
      }

      id = R.id.buffering_overlay;
      EPGView bufferingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (bufferingOverlay == null) {
        break missingId;
      }

      id = R.id.live_control;
      CustomLiveControl liveControl = ViewBindings.findChildViewById(rootView, id);
      if (liveControl == null) {
        break missingId;
      }

      id = R.id.live_pad_control;
      CustomLivePadControl livePadControl = ViewBindings.findChildViewById(rootView, id);
      if (livePadControl == null) {
        break missingId;
      }

      id = R.id.video_view;
      IjkVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.quality_hint;
      // This view is found as a plain View and cast to FrameLayout only when it is wrapped. A view
      // of another type therefore fails with ClassCastException, not with the missing-ID
      // exception.
      View qualityHint = ViewBindings.findChildViewById(rootView, id);
      if (qualityHint == null) {
        break missingId;
      }
      LayoutLiveSwitchBitrateBinding binding_qualityHint = new LayoutLiveSwitchBitrateBinding((FrameLayout) qualityHint);

      // rootView is cast to LinearLayout, so binding a tree whose root has another type throws
      // ClassCastException.
      return new ActivityLivePlayBinding((LinearLayout) rootView, loadingView, focusView, bufferingOverlay, liveControl, livePadControl, videoView, binding_qualityHint);
    }
    // getResourceName turns the numeric ID into its resource name, so the message names
    // quality_hint if that was the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
