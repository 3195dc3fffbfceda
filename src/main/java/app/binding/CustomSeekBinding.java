/*
 * Inflates custom_seek and binds eighteen required children into final fields under a LinearLayout
 * root: one DefaultTimeBar, eleven ImageViews, five TextViews and one ConstraintLayout. Callers go
 * through inflate, which always calls bind. bind walks the IDs from time_bar to
 * tv_subtitle_progress and stops at the first missing one, so a layout lacking any of them never
 * yields a binding. The constructor only copies its nineteen arguments, and its parameter order
 * must match the positional call at the end of bind.
 */
package app.binding;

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

import org.drive_hunter.R;
import xyz.dortavo.view.DefaultTimeBar;

/**
 * Holds the views of custom_seek that the callers use.
 */
public final class CustomSeekBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as DefaultTimeBar, so the view under R.id.time_bar must be that class or a subclass. A
   * stock widget there fails the cast in bind with ClassCastException rather than the missing-view
   * error.
   */
  @NonNull
  public final DefaultTimeBar timeBar;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ImageView btnTvSetting;

  @NonNull
  public final ImageView btnSetting;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final ImageView btnFeedback;

  @NonNull
  public final ImageView btnSubtitle;

  @NonNull
  public final ImageView btnAudio;

  @NonNull
  public final ImageView btnSeries;

  /**
   * Unlike every other btn_ field, this one is a TextView, so the view under R.id.btn_quality must
   * be a TextView or subclass, not an ImageView.
   */
  @NonNull
  public final TextView btnQuality;

  @NonNull
  public final ImageView btnSpeed;

  @NonNull
  public final ImageView btnRatio;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSecondTitle;

  @NonNull
  public final TextView tvSubtitleProgress;

  /**
   * Nineteen parameters, eleven of them ImageViews. The compiler cannot catch two swapped
   * ImageView arguments, so the call in bind must list them in declaration order.
   */
  public CustomSeekBinding(@NonNull LinearLayout rootView, @NonNull DefaultTimeBar timeBar, @NonNull TextView tvTime, @NonNull ImageView btnTvSetting, @NonNull ImageView btnSetting, @NonNull ImageView btnPlay, @NonNull ImageView btnNext, @NonNull ImageView btnFeedback, @NonNull ImageView btnSubtitle, @NonNull ImageView btnAudio, @NonNull ImageView btnSeries, @NonNull TextView btnQuality, @NonNull ImageView btnSpeed, @NonNull ImageView btnRatio, @NonNull ConstraintLayout bottomLayout, @NonNull ImageView ivBack, @NonNull TextView tvTitle, @NonNull TextView tvSecondTitle, @NonNull TextView tvSubtitleProgress) {
    this.rootView = rootView;
    this.timeBar = timeBar;
    this.tvTime = tvTime;
    this.btnTvSetting = btnTvSetting;
    this.btnSetting = btnSetting;
    this.btnPlay = btnPlay;
    this.btnNext = btnNext;
    this.btnFeedback = btnFeedback;
    this.btnSubtitle = btnSubtitle;
    this.btnAudio = btnAudio;
    this.btnSeries = btnSeries;
    this.btnQuality = btnQuality;
    this.btnSpeed = btnSpeed;
    this.btnRatio = btnRatio;
    this.bottomLayout = bottomLayout;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.tvSecondTitle = tvSecondTitle;
    this.tvSubtitleProgress = tvSubtitleProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent fails on addView, since inflate itself never attaches.
   */
  @NonNull
  public static CustomSeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the custom_seek root rather than the parent, and
    // bind relies on that root to find children and cast to LinearLayout.
    View root = inflater.inflate(R.layout.custom_seek, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSeekBinding bind(@NonNull View rootView) {
    // Updated before every lookup. All eighteen steps follow the same find, test, break pattern,
    // so id equals the ID of the step that broke out.
    int id;
    missingId: {
      id = R.id.time_bar;
      DefaultTimeBar timeBar = ViewBindings.findChildViewById(rootView, id);
      if (timeBar == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.btn_tv_setting;
      ImageView btnTvSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnTvSetting == null) {
        break missingId;
      }

      id = R.id.btn_setting;
      ImageView btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.btn_play;
      ImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btn_next;
      ImageView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_feedback;
      ImageView btnFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedback == null) {
        break missingId;
      }

      id = R.id.btn_subtitle;
      ImageView btnSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (btnSubtitle == null) {
        break missingId;
      }

      id = R.id.btn_audio;
      ImageView btnAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnAudio == null) {
        break missingId;
      }

      id = R.id.btn_series;
      ImageView btnSeries = ViewBindings.findChildViewById(rootView, id);
      if (btnSeries == null) {
        break missingId;
      }

      id = R.id.btn_quality;
      // Type mismatches surface at assignments like this one, because findChildViewById is generic
      // and casts to the receiving type.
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

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_second_title;
      TextView tvSecondTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondTitle == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_progress;
      TextView tvSubtitleProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleProgress == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded. The cast of rootView assumes the
      // inflated root is a LinearLayout.
      return new CustomSeekBinding((LinearLayout) rootView, timeBar, tvTime, btnTvSetting, btnSetting, btnPlay, btnNext, btnFeedback, btnSubtitle, btnAudio, btnSeries, btnQuality, btnSpeed, btnRatio, bottomLayout, ivBack, tvTitle, tvSecondTitle, tvSubtitleProgress);
    }
    // getResourceName turns the integer ID back into its package:type/entry name. It throws
    // Resources.NotFoundException if rootView's resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
