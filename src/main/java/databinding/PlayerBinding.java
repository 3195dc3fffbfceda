/*
 * Inflates or wraps the player layout and finds two child views, player_view and overlay_view,
 * under a LinearLayout root. bind fails with a NullPointerException naming the first ID it cannot
 * find, and inflate always goes through bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

/**
 * Holds the views of player that the callers use.
 */
public final class PlayerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Both child fields are typed as plain View, so a caller that needs a more specific class must
   * cast it.
   */
  @NonNull
  public final View playerView;

  @NonNull
  public final View overlayView;

  public PlayerBinding(@NonNull LinearLayout rootView, @NonNull View playerView, @NonNull View overlayView) {
    this.rootView = rootView;
    this.playerView = playerView;
    this.overlayView = overlayView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is inflated unattached so that bind receives it and not the parent;
    // attachToParent true then needs a non-null parent.
    View root = inflater.inflate(R.layout.player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerBinding bind(@NonNull View rootView) {
    int id;
    // If player_view is missing, id still holds R.id.player_view when the block is left, so the
    // message names it and overlay_view is not looked up.
    missingId: {
      id = R.id.player_view;
      View playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.overlay_view;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      return new PlayerBinding((LinearLayout) rootView, playerView, overlayView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
