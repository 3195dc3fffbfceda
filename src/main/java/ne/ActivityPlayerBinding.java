/*
 * Inflates or binds the ne_activity_player layout and keeps typed references to its LinearLayout
 * root and nine children, among them a CustomSeekView, a VideoGestureFrameLayout, a play/pause
 * ImageView and two LinearLayout containers. Both inflate overloads go through bind, which checks
 * the children one by one and throws with the resource name of the first id it cannot find.
 */
package ne;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;
import xyz.dortavo.view.widget.VideoGestureFrameLayout;
import xyz.zenvevik.feature.vod.player.view.CustomSeekView;

/**
 * Holds the views of ne_activity_player that the callers use.
 */
public final class ActivityPlayerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CustomSeekView controlView;

  @NonNull
  public final VideoGestureFrameLayout gestureView;

  @NonNull
  public final ImageView playPauseButton;

  @NonNull
  public final LinearLayout playerContainer;

  /**
   * Four of the children (subtitleView, loadingView, adPlayerView and subtitleTextView) are typed
   * only as View, so callers must cast to reach anything more specific.
   */
  @NonNull
  public final View subtitleView;

  @NonNull
  public final View loadingView;

  @NonNull
  public final LinearLayout hintContainer;

  @NonNull
  public final View adPlayerView;

  @NonNull
  public final View subtitleTextView;

  public ActivityPlayerBinding(@NonNull LinearLayout rootView, @NonNull CustomSeekView controlView, @NonNull VideoGestureFrameLayout gestureView, @NonNull ImageView playPauseButton, @NonNull LinearLayout playerContainer, @NonNull View subtitleView, @NonNull View loadingView, @NonNull LinearLayout hintContainer, @NonNull View adPlayerView, @NonNull View subtitleTextView) {
    this.rootView = rootView;
    this.controlView = controlView;
    this.gestureView = gestureView;
    this.playPauseButton = playPauseButton;
    this.playerContainer = playerContainer;
    this.subtitleView = subtitleView;
    this.loadingView = loadingView;
    this.hintContainer = hintContainer;
    this.adPlayerView = adPlayerView;
    this.subtitleTextView = subtitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false here so the root is not added twice; with attachToParent true it is
    // added next, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ne_activity_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order from control_view to subtitle_text_view; the first null breaks
    // out with id still set, so later views are not searched.
    missingId: {
      id = R.id.control_view;
      CustomSeekView controlView = ViewBindings.findChildViewById(rootView, id);
      if (controlView == null) {
        break missingId;
      }

      id = R.id.gesture_view;
      VideoGestureFrameLayout gestureView = ViewBindings.findChildViewById(rootView, id);
      if (gestureView == null) {
        break missingId;
      }

      id = R.id.play_pause_button;
      ImageView playPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.player_container;
      // Assigning the result to a LinearLayout variable fixes its type, so a view of another class
      // under player_container throws ClassCastException here instead of breaking out.
      LinearLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      View subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.hint_container;
      LinearLayout hintContainer = ViewBindings.findChildViewById(rootView, id);
      if (hintContainer == null) {
        break missingId;
      }

      id = R.id.ad_player_view;
      View adPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (adPlayerView == null) {
        break missingId;
      }

      id = R.id.subtitle_text_view;
      View subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout for this cast to succeed; the found children are
      // passed in field order.
      return new ActivityPlayerBinding((LinearLayout) rootView, controlView, gestureView, playPauseButton, playerContainer, subtitleView, loadingView, hintContainer, adPlayerView, subtitleTextView);
    }
    // getResourceName gives the id in package:type/entry form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
