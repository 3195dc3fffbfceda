/*
 * Wraps layout_playback_hint, whose root is a FrameLayout holding one required TextView under
 * hint_view. Only the three-argument inflate exists, so callers always state a parent, possibly
 * null, and whether to attach.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

/**
 * Holds the views of layout_playback_hint, the back-press hint included in activity_playback.
 */
public final class PlaybackHintBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView hintView;

  public PlaybackHintBinding(@NonNull FrameLayout rootView, @NonNull TextView hintView) {
    this.rootView = rootView;
    this.hintView = hintView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaybackHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, because addView is then called on it
    // after inflation.
    View root = inflater.inflate(R.layout.layout_playback_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaybackHintBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.hint_view;
      TextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      // Reached only when hint_view was found. A root that is not a FrameLayout fails the cast
      // with ClassCastException.
      return new PlaybackHintBinding((FrameLayout) rootView, hintView);
    }
    // Runs only after the break, so id is R.id.hint_view, the single lookup in this method.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
