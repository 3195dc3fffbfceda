/*
 * Holds typed references to the views of the video_detail_full_control layout: image buttons, a
 * seek bar, duration and subtitle text, and rows of LinearLayout and TextView pairs. inflate
 * inflates the layout and resolves each view by id in a fixed order. Only if all views are found
 * does it pass them to the constructor. The first missing id ends the method with a
 * NullPointerException that names it. The layout root is a FrameLayout exposed three ways, as
 * rootView, root and frameLayout, all the same object. After construction the binding does not
 * change, and getRoot returns that root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
 * Fields are public and final, so code using the binding reads them directly once the constructor
 * has set them.
 */
public final class VideoDetailFullControlBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Assigned from the rootView parameter, so root and rootView always refer to one object.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView btnAirplay;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ImageView ivFeed;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivPip;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final LinearLayout llPlayAudio;

  @NonNull
  public final LinearLayout llPlayEpisode;

  @NonNull
  public final LinearLayout llPlayNext;

  @NonNull
  public final LinearLayout llPlayQuality;

  @NonNull
  public final LinearLayout llPlaySpeed;

  @NonNull
  public final LinearLayout llPlaySubtitle;

  @NonNull
  public final LinearLayout llRatio;

  @NonNull
  public final ImageView next;

  @NonNull
  public final ImageView playCenterBtn;

  /**
   * Receives the same cast root that inflate passes as rootView, so this field is a third name for
   * the root rather than a child found by id.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView pre;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView subtitleProgress;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvAudio;

  @NonNull
  public final TextView tvEpisode;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvQuality;

  @NonNull
  public final TextView tvRatio;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvSubtitle;

  /**
   * Takes twenty-nine parameters for thirty fields, because root is derived from rootView. Order
   * must match inflate's call exactly: long runs share a type (ImageView, LinearLayout, TextView),
   * and rootView and frameLayout are both FrameLayout, so a swap would compile unnoticed.
   */
  public VideoDetailFullControlBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnAirplay, @NonNull ImageView btnClose, @NonNull TextView duration,
      @NonNull ImageView ivFeed, @NonNull ImageView ivLock,
      @NonNull ImageView ivPip, @NonNull ImageView ivSettings, @NonNull LinearLayout llPlayAudio,
      @NonNull LinearLayout llPlayEpisode, @NonNull LinearLayout llPlayNext,
      @NonNull LinearLayout llPlayQuality, @NonNull LinearLayout llPlaySpeed,
      @NonNull LinearLayout llPlaySubtitle, @NonNull LinearLayout llRatio, @NonNull ImageView next,
      @NonNull ImageView playCenterBtn, @NonNull FrameLayout frameLayout, @NonNull ImageView pre,
      @NonNull SeekBar seekBar,
      @NonNull TextView subtitleProgress, @NonNull TextView title, @NonNull TextView tvAudio,
      @NonNull TextView tvEpisode, @NonNull TextView tvNext, @NonNull TextView tvQuality,
      @NonNull TextView tvRatio, @NonNull TextView tvSpeed, @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.root = rootView;
    this.btnAirplay = btnAirplay;
    this.btnClose = btnClose;
    this.duration = duration;
    this.ivFeed = ivFeed;
    this.ivLock = ivLock;
    this.ivPip = ivPip;
    this.ivSettings = ivSettings;
    this.llPlayAudio = llPlayAudio;
    this.llPlayEpisode = llPlayEpisode;
    this.llPlayNext = llPlayNext;
    this.llPlayQuality = llPlayQuality;
    this.llPlaySpeed = llPlaySpeed;
    this.llPlaySubtitle = llPlaySubtitle;
    this.llRatio = llRatio;
    this.next = next;
    this.playCenterBtn = playCenterBtn;
    this.frameLayout = frameLayout;
    this.pre = pre;
    this.seekBar = seekBar;
    this.subtitleProgress = subtitleProgress;
    this.title = title;
    this.tvAudio = tvAudio;
    this.tvEpisode = tvEpisode;
    this.tvNext = tvNext;
    this.tvQuality = tvQuality;
    this.tvRatio = tvRatio;
    this.tvSpeed = tvSpeed;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the FrameLayout that is also held in root and frameLayout.
    return rootView;
  }

  @NonNull
  public static VideoDetailFullControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's own root rather than parent, and the FrameLayout
    // cast below depends on that; parent only supplies the layout params here.
    View rootView = inflater.inflate(R.layout.video_detail_full_control, parent, false);
    // Attachment is manual, so parent must be non-null when attachToParent is true, or addView
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(rootView);
    }
    // A missing view leaves the block with its id set, which names it in the error below.
    int id;
    // Any null lookup breaks out with id still holding the failing view's id. Only the final
    // return leaves the block normally, so the code after it handles the failure case alone.
    missingId: {
      id = R.id.btn_airplay;
      ImageView btnAirplay = ViewBindings.findChildViewById(rootView, id);
      if (btnAirplay == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.iv_feed;
      ImageView ivFeed = ViewBindings.findChildViewById(rootView, id);
      if (ivFeed == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_pip;
      ImageView ivPip = ViewBindings.findChildViewById(rootView, id);
      if (ivPip == null) {
        break missingId;
      }

      id = R.id.iv_settings;
      ImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.ll_play_audio;
      LinearLayout llPlayAudio = ViewBindings.findChildViewById(rootView, id);
      if (llPlayAudio == null) {
        break missingId;
      }

      id = R.id.ll_play_episode;
      LinearLayout llPlayEpisode = ViewBindings.findChildViewById(rootView, id);
      if (llPlayEpisode == null) {
        break missingId;
      }

      id = R.id.ll_play_next;
      LinearLayout llPlayNext = ViewBindings.findChildViewById(rootView, id);
      if (llPlayNext == null) {
        break missingId;
      }

      id = R.id.ll_play_quality;
      LinearLayout llPlayQuality = ViewBindings.findChildViewById(rootView, id);
      if (llPlayQuality == null) {
        break missingId;
      }

      id = R.id.ll_play_speed;
      LinearLayout llPlaySpeed = ViewBindings.findChildViewById(rootView, id);
      if (llPlaySpeed == null) {
        break missingId;
      }

      id = R.id.ll_play_subtitle;
      LinearLayout llPlaySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (llPlaySubtitle == null) {
        break missingId;
      }

      id = R.id.ll_ratio;
      LinearLayout llRatio = ViewBindings.findChildViewById(rootView, id);
      if (llRatio == null) {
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

      // Not a lookup: the root itself is cast here and later used for both rootView and
      // frameLayout. Because the cast sits after the first sixteen checks, a root that is not a
      // FrameLayout reports the missing id instead of a ClassCastException when one of those
      // sixteen views is absent.
      FrameLayout frameLayout = (FrameLayout) rootView;

      id = R.id.pre;
      ImageView pre = ViewBindings.findChildViewById(rootView, id);
      if (pre == null) {
        break missingId;
      }

      id = R.id.seekBar;
      // The id is spelled seekBar in camelCase, unlike the underscore ids around it, and the
      // layout must keep that exact spelling for this R field to match.
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.subtitle_progress;
      TextView subtitleProgress = ViewBindings.findChildViewById(rootView, id);
      if (subtitleProgress == null) {
        break missingId;
      }

      // This id comes from the xyz.dortavo.view R class, not the app's, so it must exist under that
      // package for the lookup to match.
      id = xyz.dortavo.view.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_audio;
      TextView tvAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvAudio == null) {
        break missingId;
      }

      id = R.id.tv_episode;
      TextView tvEpisode = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisode == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_quality;
      TextView tvQuality = ViewBindings.findChildViewById(rootView, id);
      if (tvQuality == null) {
        break missingId;
      }

      id = R.id.tv_ratio;
      TextView tvRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvRatio == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // frameLayout is passed twice, once as rootView and once for the frameLayout field, which is
      // why the three root fields coincide.
      return new VideoDetailFullControlBinding(frameLayout, btnAirplay, btnClose,
          duration, ivFeed, ivLock, ivPip, ivSettings, llPlayAudio, llPlayEpisode,
          llPlayNext, llPlayQuality, llPlaySpeed, llPlaySubtitle, llRatio, next, playCenterBtn,
          frameLayout, pre, seekBar, subtitleProgress, title, tvAudio, tvEpisode, tvNext, tvQuality,
          tvRatio, tvSpeed, tvSubtitle);
    }
    // Maps the failing id to its package:type/entry resource name, so the message shows which view
    // the layout lacks instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
