/*
 * Inflates or wraps the databinding_video_detail_control layout and finds seven child controls: a
 * SeekBar, four ImageViews and two TextViews. The inflate overloads hand the new root to bind,
 * which looks up each ID in a fixed order and builds the binding only when all seven are found.
 * Otherwise it throws a NullPointerException naming the first ID that found no view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

/**
 * Holds the views of databinding_video_detail_control that the callers use.
 */
public final class VideoDetailControlBinding implements ViewBinding {
  /**
   * The root field is named root here, not rootView, and getRoot returns it; bind fills it by
   * casting the view it was given to LinearLayout.
   */
  @NonNull
  public final LinearLayout root;

  /**
   * Found by R.id.speek_bar and cast to SeekBar in bind; a view of another class under that ID
   * causes a ClassCastException instead of the missing-ID error.
   */
  @NonNull
  public final SeekBar speekBar;

  @NonNull
  public final ImageView exoRew;

  @NonNull
  public final ImageView exoFfwd;

  @NonNull
  public final TextView playTime;

  @NonNull
  public final TextView totalTime;

  @NonNull
  public final ImageView exoFullScreen;

  @NonNull
  public final ImageView exoPlayPause;

  public VideoDetailControlBinding(@NonNull LinearLayout root, @NonNull SeekBar speekBar, @NonNull ImageView exoRew, @NonNull ImageView exoFfwd, @NonNull TextView playTime, @NonNull TextView totalTime, @NonNull ImageView exoFullScreen, @NonNull ImageView exoPlayPause) {
    this.root = root;
    this.speekBar = speekBar;
    this.exoRew = exoRew;
    this.exoFfwd = exoFfwd;
    this.playTime = playTime;
    this.totalTime = totalTime;
    this.exoFullScreen = exoFullScreen;
    this.exoPlayPause = exoPlayPause;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static VideoDetailControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoDetailControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The local root is the inflated layout root, returned because attachToRoot is false;
    // attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.databinding_video_detail_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoDetailControlBinding bind(@NonNull View rootView) {
    int id;
    // The lookups follow field order, and any break jumps to the throw with id at the failed ID.
    // If play_time is missing, speek_bar, exo_rew and exo_ffwd have been found, but the message
    // names play_time and total_time is never tried.
    missingId: {
      id = R.id.speek_bar;
      SeekBar speekBar = ViewBindings.findChildViewById(rootView, id);
      if (speekBar == null) {
        break missingId;
      }

      id = R.id.exo_rew;
      ImageView exoRew = ViewBindings.findChildViewById(rootView, id);
      if (exoRew == null) {
        break missingId;
      }

      id = R.id.exo_ffwd;
      ImageView exoFfwd = ViewBindings.findChildViewById(rootView, id);
      if (exoFfwd == null) {
        break missingId;
      }

      id = R.id.play_time;
      TextView playTime = ViewBindings.findChildViewById(rootView, id);
      if (playTime == null) {
        break missingId;
      }

      id = R.id.total_time;
      TextView totalTime = ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      id = R.id.exo_full_screen;
      ImageView exoFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (exoFullScreen == null) {
        break missingId;
      }

      id = R.id.exo_play_pause;
      ImageView exoPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayPause == null) {
        break missingId;
      }

      return new VideoDetailControlBinding((LinearLayout) rootView, speekBar, exoRew, exoFfwd, playTime, totalTime, exoFullScreen, exoPlayPause);
    }
    // getResourceName gives the readable package:type/entry form of the failed ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
