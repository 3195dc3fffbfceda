/*
 * Inflates or wraps the activity_playback layout and looks up its six required children by id, so
 * callers get typed fields in place of repeated lookups. Both inflate overloads end in bind, which
 * checks each child in a fixed order and stops at the first one absent, throwing a
 * NullPointerException that names it. The hint child is handed to PlaybackHintBinding.bind and
 * kept as a nested binding. The root view must be a LinearLayout, since bind casts it.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;
import xyz.dortavo.view.widget.VideoGestureFrameLayout;
import android.widget.ImageView;
import android.widget.FrameLayout;

/**
 * Holds the views of activity_playback that the callers use.
 */
public final class ActivityPlaybackBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final VideoGestureFrameLayout gestureLayout;

  @NonNull
  public final View controlView;

  @NonNull
  public final View loadingView;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final PlaybackHintBinding hintBinding;

  public ActivityPlaybackBinding(@NonNull LinearLayout rootView, @NonNull VideoGestureFrameLayout gestureLayout, @NonNull View controlView, @NonNull View loadingView, @NonNull ImageView playButton, @NonNull FrameLayout playerContainer, @NonNull PlaybackHintBinding hintBinding) {
    this.rootView = rootView;
    this.gestureLayout = gestureLayout;
    this.controlView = controlView;
    this.loadingView = loadingView;
    this.playButton = playButton;
    this.playerContainer = playerContainer;
    this.hintBinding = hintBinding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller attaches the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root itself; inflating with attach
    // set would return the parent instead.
    View root = inflater.inflate(R.layout.activity_playback, parent, false);
    // When attachToParent is true, a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlaybackBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block past the return, leaving id set to the child
    // that was missing.
    missingId: {
      id = R.id.gesture_layout;
      VideoGestureFrameLayout gestureLayout = ViewBindings.findChildViewById(rootView, id);
      if (gestureLayout == null) {
        break missingId;
      }

      id = R.id.control_view;
      View controlView = ViewBindings.findChildViewById(rootView, id);
      if (controlView == null) {
        break missingId;
      }

      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.play_button;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.player_container;
      FrameLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.hint_layout;
      View hintLayout = ViewBindings.findChildViewById(rootView, id);
      if (hintLayout == null) {
        break missingId;
      }
      // The hint child is bound as its own nested binding rather than held as a plain view.
      PlaybackHintBinding binding_hintLayout = PlaybackHintBinding.bind(hintLayout);

      return new ActivityPlaybackBinding((LinearLayout) rootView, gestureLayout, controlView, loadingView, playButton, playerContainer, binding_hintLayout);
    }
    // Reached only from a break; getResourceName turns the missing id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
