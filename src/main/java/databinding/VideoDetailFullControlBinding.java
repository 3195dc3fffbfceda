/*
 * Inflates or wraps the databinding_video_detail_full_control layout and finds twenty-five child
 * views under a LinearLayout root: a SeekBar, eight ImageViews, eleven TextViews and six
 * LinearLayouts. inflate creates the view tree and hands its root to bind, which looks up each ID
 * in field order and passes all the found views to the constructor at once. A single missing ID
 * stops binding with a NullPointerException naming that ID, so a caller gets either a binding with
 * every field filled or none.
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
 * Holds the views of databinding_video_detail_full_control that the callers use.
 */
public final class VideoDetailFullControlBinding implements ViewBinding {
  /**
   * Named root, not rootView, and returned by getRoot; bind fills it by casting the view it was
   * given to LinearLayout.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final SeekBar speekBar;

  @NonNull
  public final ImageView exoRew;

  @NonNull
  public final ImageView exoFfwd;

  @NonNull
  public final TextView playTime;

  /**
   * speedText is the TextView found by speed_text, separate from the LinearLayout found by speed;
   * whether one contains the other is decided by the layout.
   */
  @NonNull
  public final TextView speedText;

  @NonNull
  public final ImageView airplay;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView lock;

  @NonNull
  public final ImageView feed;

  @NonNull
  public final ImageView pip;

  @NonNull
  public final ImageView exoPlayPause;

  @NonNull
  public final ImageView setting;

  @NonNull
  public final TextView qualityText;

  /**
   * btnQuality is a LinearLayout in this binding, so code that treats it as a TextView, as in the
   * seek binding, would fail the cast in bind.
   */
  @NonNull
  public final LinearLayout btnQuality;

  @NonNull
  public final LinearLayout episode;

  @NonNull
  public final LinearLayout next;

  @NonNull
  public final LinearLayout speed;

  /**
   * progress is found as a TextView; its text is whatever callers set, since this class only holds
   * the reference.
   */
  @NonNull
  public final TextView progress;

  /**
   * The field keeps the layout ID's underscore spelling, unlike the other fields, so callers must
   * read it as ll_subtitle.
   */
  @NonNull
  public final LinearLayout ll_subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout videoRatio;

  @NonNull
  public final TextView videoRatioText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView nextText;

  @NonNull
  public final TextView episodeText;

  public VideoDetailFullControlBinding(@NonNull LinearLayout root, @NonNull SeekBar speekBar, @NonNull ImageView exoRew, @NonNull ImageView exoFfwd, @NonNull TextView playTime, @NonNull TextView speedText, @NonNull ImageView airplay, @NonNull ImageView back, @NonNull ImageView lock, @NonNull ImageView feed, @NonNull ImageView pip, @NonNull ImageView exoPlayPause, @NonNull ImageView setting, @NonNull TextView qualityText, @NonNull LinearLayout btnQuality, @NonNull LinearLayout episode, @NonNull LinearLayout next, @NonNull LinearLayout speed, @NonNull TextView progress, @NonNull LinearLayout ll_subtitle, @NonNull TextView title, @NonNull LinearLayout videoRatio, @NonNull TextView videoRatioText, @NonNull TextView subtitleText, @NonNull TextView nextText, @NonNull TextView episodeText) {
    this.root = root;
    this.speekBar = speekBar;
    this.exoRew = exoRew;
    this.exoFfwd = exoFfwd;
    this.playTime = playTime;
    this.speedText = speedText;
    this.airplay = airplay;
    this.back = back;
    this.lock = lock;
    this.feed = feed;
    this.pip = pip;
    this.exoPlayPause = exoPlayPause;
    this.setting = setting;
    this.qualityText = qualityText;
    this.btnQuality = btnQuality;
    this.episode = episode;
    this.next = next;
    this.speed = speed;
    this.progress = progress;
    this.ll_subtitle = ll_subtitle;
    this.title = title;
    this.videoRatio = videoRatio;
    this.videoRatioText = videoRatioText;
    this.subtitleText = subtitleText;
    this.nextText = nextText;
    this.episodeText = episodeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static VideoDetailFullControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoDetailFullControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root that bind needs; attaching is
    // done afterwards by hand and then needs a non-null parent.
    View root = inflater.inflate(R.layout.databinding_video_detail_full_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoDetailFullControlBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so a break leaves id at the failed ID. For example,
    // if everything up to and including pip is found but exo_play_pause is not, the message names
    // exo_play_pause and the remaining fourteen IDs are skipped.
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

      id = R.id.speed_text;
      TextView speedText = ViewBindings.findChildViewById(rootView, id);
      if (speedText == null) {
        break missingId;
      }

      id = R.id.airplay;
      ImageView airplay = ViewBindings.findChildViewById(rootView, id);
      if (airplay == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.lock;
      ImageView lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      id = R.id.feed;
      ImageView feed = ViewBindings.findChildViewById(rootView, id);
      if (feed == null) {
        break missingId;
      }

      id = R.id.pip;
      ImageView pip = ViewBindings.findChildViewById(rootView, id);
      if (pip == null) {
        break missingId;
      }

      id = R.id.exo_play_pause;
      ImageView exoPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayPause == null) {
        break missingId;
      }

      id = R.id.setting;
      ImageView setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.quality_text;
      TextView qualityText = ViewBindings.findChildViewById(rootView, id);
      if (qualityText == null) {
        break missingId;
      }

      id = R.id.btn_quality;
      LinearLayout btnQuality = ViewBindings.findChildViewById(rootView, id);
      if (btnQuality == null) {
        break missingId;
      }

      id = R.id.episode;
      LinearLayout episode = ViewBindings.findChildViewById(rootView, id);
      if (episode == null) {
        break missingId;
      }

      id = R.id.next;
      LinearLayout next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.speed;
      LinearLayout speed = ViewBindings.findChildViewById(rootView, id);
      if (speed == null) {
        break missingId;
      }

      id = R.id.progress;
      TextView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.ll_subtitle;
      LinearLayout ll_subtitle = ViewBindings.findChildViewById(rootView, id);
      if (ll_subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.video_ratio;
      LinearLayout videoRatio = ViewBindings.findChildViewById(rootView, id);
      if (videoRatio == null) {
        break missingId;
      }

      id = R.id.video_ratio_text;
      TextView videoRatioText = ViewBindings.findChildViewById(rootView, id);
      if (videoRatioText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.next_text;
      TextView nextText = ViewBindings.findChildViewById(rootView, id);
      if (nextText == null) {
        break missingId;
      }

      id = R.id.episode_text;
      TextView episodeText = ViewBindings.findChildViewById(rootView, id);
      if (episodeText == null) {
        break missingId;
      }

      // This line is reached only when all twenty-five lookups returned a view, so every field of
      // the new binding is set.
      return new VideoDetailFullControlBinding((LinearLayout) rootView, speekBar, exoRew, exoFfwd, playTime, speedText, airplay, back, lock, feed, pip, exoPlayPause, setting, qualityText, btnQuality, episode, next, speed, progress, ll_subtitle, title, videoRatio, videoRatioText, subtitleText, nextText, episodeText);
    }
    // getResourceName turns the integer ID into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
