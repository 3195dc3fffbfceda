/*
 * Wraps an inflated player_activity layout and keeps direct references to its LinearLayout root
 * and to nine required child views. inflate builds the view tree from the layout resource,
 * optionally adds it to a parent, and passes it to bind. bind looks up each child by id in a fixed
 * order and either returns a fully populated instance or throws, naming the first id it could not
 * find. The exit hint child is wrapped in its own MobileSportsBinding instead of being kept as a
 * raw view, and every field is final once constructed.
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

import binding.MobileSportsBinding;
import org.drive_hunter.R;
import xyz.zenvevik.feature.live.playback.PlaybackSeekControl;
import xyz.zenvevik.feature.vod.player.view.CustomSeekView;

/**
 * Holds the views of player_activity that the callers use.
 */
public final class PlayerActivityBinding implements ViewBinding {
  /**
   * Root of the tree: the same object bind received, cast to LinearLayout, and the value getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout surfaceContainer;

  @NonNull
  public final CustomSeekView videoView;

  @NonNull
  public final View loadingView;

  /**
   * controlView and playerControls share the type PlaybackSeekControl but come from different ids
   * (control_view and player_controls), so they hold two separate views.
   */
  @NonNull
  public final PlaybackSeekControl controlView;

  @NonNull
  public final View subtitleView;

  @NonNull
  public final View hintView;

  /**
   * Nested binding built by MobileSportsBinding.bind over the view found under exit_hint, so that
   * view's own children are reached through this object.
   */
  @NonNull
  public final MobileSportsBinding exitHint;

  @NonNull
  public final PlaybackSeekControl playerControls;

  @NonNull
  public final TextView messageText;

  /**
   * Only stores references and performs no lookup or check, so a caller that skips bind must
   * supply matching views itself.
   */
  public PlayerActivityBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout surfaceContainer, @NonNull CustomSeekView videoView, @NonNull View loadingView, @NonNull PlaybackSeekControl controlView, @NonNull View subtitleView, @NonNull View hintView, @NonNull MobileSportsBinding exitHint, @NonNull PlaybackSeekControl playerControls, @NonNull TextView messageText) {
    this.rootLayout = rootLayout;
    this.surfaceContainer = surfaceContainer;
    this.videoView = videoView;
    this.loadingView = loadingView;
    this.controlView = controlView;
    this.subtitleView = subtitleView;
    this.hintView = hintView;
    this.exitHint = exitHint;
    this.playerControls = playerControls;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PlayerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attachToParent is true. The parent only
    // supplies layout params for the root, and attaching happens separately below, so root stays
    // the inflated layout rather than the parent that LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.player_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before searching. When a null result breaks out of this block, id
    // therefore still holds the id that failed, and the code after the block can report it.
    missingId: {
      id = R.id.surface_container;
      LinearLayout surfaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (surfaceContainer == null) {
        break missingId;
      }

      id = R.id.video_view;
      CustomSeekView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.control_view;
      PlaybackSeekControl controlView = ViewBindings.findChildViewById(rootView, id);
      if (controlView == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      View subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.hint_view;
      View hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.exit_hint;
      View exitHintView = ViewBindings.findChildViewById(rootView, id);
      if (exitHintView == null) {
        break missingId;
      }
      // Runs only once the exit hint view is known to exist, so any failure inside
      // MobileSportsBinding.bind surfaces here, before the remaining lookups.
      MobileSportsBinding exitHint = MobileSportsBinding.bind(exitHintView);

      id = R.id.player_controls;
      PlaybackSeekControl playerControls = ViewBindings.findChildViewById(rootView, id);
      if (playerControls == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast needs the root of player_activity to be
      // a LinearLayout and otherwise throws ClassCastException.
      return new PlayerActivityBinding((LinearLayout) rootView, surfaceContainer, videoView, loadingView, controlView, subtitleView, hintView, exitHint, playerControls, messageText);
    }
    // getResourceName turns the failing id into its full name, e.g. a missing message_text gives a
    // message ending in <package>:id/message_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
