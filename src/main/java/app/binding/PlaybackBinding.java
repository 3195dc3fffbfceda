/*
 * Binds an inflated playback layout to four things: its root LinearLayout, a PlaybackSeekControl,
 * a nested binding built from the exit_hint subtree, and a container View. bind resolves
 * control_view, then exit_hint, then container, and throws on the first id that is not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import binding.MobileSportsBinding;
import org.drive_hunter.R;
import xyz.zenvevik.feature.live.playback.PlaybackSeekControl;

/**
 * Holds the views of playback that the callers use.
 */
public final class PlaybackBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PlaybackSeekControl controlView;

  /**
   * Holds the binding that MobileSportsBinding.bind returned for the exit_hint view, not the view
   * itself.
   */
  @NonNull
  public final MobileSportsBinding exitHint;

  @NonNull
  public final View container;

  public PlaybackBinding(@NonNull LinearLayout rootView, @NonNull PlaybackSeekControl controlView, @NonNull MobileSportsBinding exitHint, @NonNull View container) {
    this.rootView = rootView;
    this.controlView = controlView;
    this.exitHint = exitHint;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. A true attachToParent requires a non-null parent for
    // the addView below.
    View root = inflater.inflate(R.layout.playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaybackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.control_view;
      PlaybackSeekControl controlView = ViewBindings.findChildViewById(rootView, id);
      if (controlView == null) {
        break missingId;
      }

      id = R.id.exit_hint;
      // Looked up as a plain View first, so a missing exit_hint is reported here by name before
      // any nested binding is attempted.
      View exitHintView = ViewBindings.findChildViewById(rootView, id);
      if (exitHintView == null) {
        break missingId;
      }
      // Runs before container is searched. Any exception thrown inside this call leaves bind
      // directly, bypassing the missing-id handling below.
      MobileSportsBinding exitHint = MobileSportsBinding.bind(exitHintView);

      id = R.id.container;
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new PlaybackBinding((LinearLayout) rootView, controlView, exitHint, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
