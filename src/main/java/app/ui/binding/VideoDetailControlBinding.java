/*
 * Inflates the video detail playback controls and exposes them as typed fields. The root is a
 * FrameLayout holding two duration text views, pre, next and center play image buttons, and a
 * SeekBar. inflate looks up six ids in order. root is taken directly from the inflated view rather
 * than looked up by id, so rootView and root refer to the same FrameLayout. Any missing id raises
 * a NullPointerException that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

public final class VideoDetailControlBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ImageView next;

  @NonNull
  public final ImageView playCenterBtn;

  /**
   * Passed to the constructor as a separate argument, but inflate sets it from the same inflated
   * view as rootView.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView pre;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView totalDuration;

  /**
   * duration and totalDuration are both TextView, and next, playCenterBtn and pre are all
   * ImageView. Arguments must follow this exact order, because swapping same-typed parameters
   * compiles but binds the wrong control.
   */
  public VideoDetailControlBinding(@NonNull FrameLayout rootView, @NonNull TextView duration,
      @NonNull ImageView next, @NonNull ImageView playCenterBtn, @NonNull FrameLayout root,
      @NonNull ImageView pre, @NonNull SeekBar seekBar, @NonNull TextView totalDuration) {
    this.rootView = rootView;
    this.duration = duration;
    this.next = next;
    this.playCenterBtn = playCenterBtn;
    this.root = root;
    this.pre = pre;
    this.seekBar = seekBar;
    this.totalDuration = totalDuration;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoDetailControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.video_detail_control, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // id holds the id currently being looked up, so the code after the labeled block can report
    // which one was missing.
    int id;
    missingId: {
      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.play_center_btn;
      ImageView playCenterBtn = ViewBindings.findChildViewById(rootView, id);
      if (playCenterBtn == null) {
        break missingId;
      }

      // root is the inflated view itself, cast without an id lookup, so it can never take the
      // missing-id path. The cast throws a ClassCastException if the layout root is not a
      // FrameLayout, and that happens after the first three lookups.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.pre;
      ImageView pre = ViewBindings.findChildViewById(rootView, id);
      if (pre == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.total_duration;
      TextView totalDuration = ViewBindings.findChildViewById(rootView, id);
      if (totalDuration == null) {
        break missingId;
      }

      // The same FrameLayout is passed twice, once as rootView and once as root.
      return new VideoDetailControlBinding((FrameLayout) rootView, duration, next, playCenterBtn,
          root, pre, seekBar, totalDuration);
    }
    // For example, a layout without the total time view produces a message ending in
    // :id/total_duration.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
