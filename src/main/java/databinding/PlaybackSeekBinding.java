/*
 * Inflates or wraps the playback_seek layout, finds sixteen child views by ID and keeps them in
 * final fields beside the LinearLayout root. The inflate overloads build the view tree and hand
 * its root to bind, which looks up each ID in turn and fills the fields through the constructor.
 * The first lookup that finds nothing ends binding with a NullPointerException naming that ID, so
 * a caller either gets every field filled or gets no binding at all.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.dortavo.view.DefaultTimeBar;

import org.drive_hunter.R;

/**
 * Holds the views of playback_seek that the callers use.
 */
public final class PlaybackSeekBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * findChildViewById is generic, so the assignment in bind casts the found view to
   * DefaultTimeBar; a view with this ID of any other class fails there with a ClassCastException,
   * not with the missing-ID exception.
   */
  @NonNull
  public final DefaultTimeBar timeBar;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView btnSource;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final ImageView btnFeedback;

  @NonNull
  public final TextView btnQuality;

  @NonNull
  public final ImageView btnSpeed;

  @NonNull
  public final ImageView btnRatio;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ImageView btnAudio;

  @NonNull
  public final ImageView ivBack;

  /**
   * secondTitleView, titleView, secondTitle and title come from four separate IDs, so each field
   * refers to its own view; setting text on one does not change another.
   */
  @NonNull
  public final TextView secondTitleView;

  @NonNull
  public final TextView titleView;

  /**
   * Found by the ID root under the layout root, so it is a different view from rootView, which
   * getRoot returns.
   */
  @NonNull
  public final View root;

  @NonNull
  public final TextView secondTitle;

  @NonNull
  public final TextView title;

  public PlaybackSeekBinding(@NonNull LinearLayout rootView, @NonNull DefaultTimeBar timeBar, @NonNull TextView timeText, @NonNull TextView btnSource, @NonNull ImageView btnPlay, @NonNull ImageView btnFeedback, @NonNull TextView btnQuality, @NonNull ImageView btnSpeed, @NonNull ImageView btnRatio, @NonNull ConstraintLayout bottomLayout, @NonNull ImageView btnAudio, @NonNull ImageView ivBack, @NonNull TextView secondTitleView, @NonNull TextView titleView, @NonNull View root, @NonNull TextView secondTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.timeBar = timeBar;
    this.timeText = timeText;
    this.btnSource = btnSource;
    this.btnPlay = btnPlay;
    this.btnFeedback = btnFeedback;
    this.btnQuality = btnQuality;
    this.btnSpeed = btnSpeed;
    this.btnRatio = btnRatio;
    this.bottomLayout = bottomLayout;
    this.btnAudio = btnAudio;
    this.ivBack = ivBack;
    this.secondTitleView = secondTitleView;
    this.titleView = titleView;
    this.root = root;
    this.secondTitle = secondTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaybackSeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaybackSeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects, not the
    // parent; attaching by hand afterwards means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.playback_seek, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaybackSeekBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order, and each break leaves id set to the ID that failed. If
    // time_bar and time_text are found but btn_source is not, the throw below names btn_source and
    // none of the other thirteen IDs is looked up.
    missingId: {
      id = R.id.time_bar;
      DefaultTimeBar timeBar = ViewBindings.findChildViewById(rootView, id);
      if (timeBar == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.btn_source;
      TextView btnSource = ViewBindings.findChildViewById(rootView, id);
      if (btnSource == null) {
        break missingId;
      }

      id = R.id.btn_play;
      ImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btn_feedback;
      ImageView btnFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedback == null) {
        break missingId;
      }

      id = R.id.btn_quality;
      TextView btnQuality = ViewBindings.findChildViewById(rootView, id);
      if (btnQuality == null) {
        break missingId;
      }

      id = R.id.btn_speed;
      ImageView btnSpeed = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeed == null) {
        break missingId;
      }

      id = R.id.btn_ratio;
      ImageView btnRatio = ViewBindings.findChildViewById(rootView, id);
      if (btnRatio == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btn_audio;
      ImageView btnAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnAudio == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.second_title_view;
      TextView secondTitleView = ViewBindings.findChildViewById(rootView, id);
      if (secondTitleView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.root;
      View root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.second_title;
      TextView secondTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new PlaybackSeekBinding((LinearLayout) rootView, timeBar, timeText, btnSource, btnPlay, btnFeedback, btnQuality, btnSpeed, btnRatio, bottomLayout, btnAudio, ivBack, secondTitleView, titleView, root, secondTitle, title);
    }
    // getResourceName gives the package:type/entry form of the integer ID, so the message is
    // readable, not a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
