/*
 * Inflates the speed popup, a FrameLayout holding a close image, a RecyclerView of speeds and a
 * SeekBar, and binds them to fields. The same root is exposed twice, as rootView for getRoot and
 * as root for callers, so both names refer to one view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

public final class SpeedPopupBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RecyclerView speedList;

  @NonNull
  public final SeekBar speedSeekBar;

  public SpeedPopupBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeButton,
      @NonNull RecyclerView speedList, @NonNull SeekBar speedSeekBar) {
    this.rootView = rootView;
    this.root = rootView;
    this.closeButton = closeButton;
    this.speedList = speedList;
    this.speedSeekBar = speedSeekBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeedPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // Lookups run in the order close image, speed list, seek bar. Each null breaks out with id
    // still set to that ID, so a popup missing both the list and the seek bar reports only
    // rv_speed.
    missingId: {
      id = R.id.iv_speed_close;
      ImageView closeButton = ViewBindings.findChildViewById(root, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.rv_speed;
      RecyclerView speedList = ViewBindings.findChildViewById(root, id);
      if (speedList == null) {
        break missingId;
      }

      id = R.id.seek_speed;
      SeekBar speedSeekBar = ViewBindings.findChildViewById(root, id);
      if (speedSeekBar == null) {
        break missingId;
      }

      // The cast runs after all three views are found, so a wrong root type shows up as
      // ClassCastException only when every child is present.
      return new SpeedPopupBinding((FrameLayout) root, closeButton, speedList, speedSeekBar);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
