/*
 * Binds the playback_control layout to typed fields. Its ConstraintLayout root holds a control
 * container, back, audio, play, feedback, speed and ratio icons, title, second title, source,
 * quality and duration text, and a DefaultTimeBar. inflate creates the tree, optionally attaches
 * it, then resolves sixteen ids in order and throws a NullPointerException naming the first
 * missing one. Three guideline ids are required during the lookups but have no fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

import xyz.dortavo.view.DefaultTimeBar;

public final class PlaybackControlBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout nested inside the root ConstraintLayout, found by control_container; it is
   * a different view from rootView.
   */
  @NonNull
  public final ConstraintLayout controlContainer;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView playAudio;

  @NonNull
  public final ImageView playControl;

  @NonNull
  public final ImageView playFeedback;

  @NonNull
  public final TextView playQuality;

  @NonNull
  public final TextView playSecondTitle;

  @NonNull
  public final TextView playSource;

  @NonNull
  public final ImageView playSpeed;

  @NonNull
  public final TextView playTitle;

  @NonNull
  public final ImageView playVideoRatio;

  /**
   * Time bar from the view library, found under the camelCase id timeBar, unlike the snake_case
   * ids of its siblings.
   */
  @NonNull
  public final DefaultTimeBar timeBar;

  /**
   * Argument order follows the lookup order, without the guidelines. Several neighbours share a
   * type, so a swapped pair of TextViews or ImageViews would compile but bind the wrong views.
   */
  public PlaybackControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout controlContainer, @NonNull TextView duration,
      @NonNull ImageView ivBack, @NonNull ImageView playAudio, @NonNull ImageView playControl,
      @NonNull ImageView playFeedback, @NonNull TextView playQuality,
      @NonNull TextView playSecondTitle, @NonNull TextView playSource,
      @NonNull ImageView playSpeed, @NonNull TextView playTitle,
      @NonNull ImageView playVideoRatio, @NonNull DefaultTimeBar timeBar) {
    this.rootView = rootView;
    this.controlContainer = controlContainer;
    this.duration = duration;
    this.ivBack = ivBack;
    this.playAudio = playAudio;
    this.playControl = playControl;
    this.playFeedback = playFeedback;
    this.playQuality = playQuality;
    this.playSecondTitle = playSecondTitle;
    this.playSource = playSource;
    this.playSpeed = playSpeed;
    this.playTitle = playTitle;
    this.playVideoRatio = playVideoRatio;
    this.timeBar = timeBar;
  }

  @NonNull
  public static PlaybackControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to parent. A
    // true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.playback_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Leaving the block early means the view with this id was not found.
    int id;
    // Every step writes id before searching, so a break leaves id naming the failed view. If only
    // guideline_start were absent, id would be R.id.guideline_start after control_container,
    // duration and guideline_end were found.
    missingId: {
      id = R.id.control_container;
      ConstraintLayout controlContainer = ViewBindings.findChildViewById(root, id);
      if (controlContainer == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(root, id);
      if (duration == null) {
        break missingId;
      }

      // The three Guideline lookups keep no reference, yet each is required: a missing guideline
      // stops the build like any other view.
      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(root, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(root, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = ViewBindings.findChildViewById(root, id);
      if (guidelineTop == null) {
        break missingId;
      }

      // findChildViewById casts to the declared type without checking. A view of a different class
      // under one of these ids throws ClassCastException at the assignment.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(root, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.play_audio;
      ImageView playAudio = ViewBindings.findChildViewById(root, id);
      if (playAudio == null) {
        break missingId;
      }

      id = R.id.play_control;
      ImageView playControl = ViewBindings.findChildViewById(root, id);
      if (playControl == null) {
        break missingId;
      }

      id = R.id.play_feedback;
      ImageView playFeedback = ViewBindings.findChildViewById(root, id);
      if (playFeedback == null) {
        break missingId;
      }

      id = R.id.play_quality;
      TextView playQuality = ViewBindings.findChildViewById(root, id);
      if (playQuality == null) {
        break missingId;
      }

      id = R.id.play_second_title;
      TextView playSecondTitle = ViewBindings.findChildViewById(root, id);
      if (playSecondTitle == null) {
        break missingId;
      }

      id = R.id.play_source;
      TextView playSource = ViewBindings.findChildViewById(root, id);
      if (playSource == null) {
        break missingId;
      }

      id = R.id.play_speed;
      ImageView playSpeed = ViewBindings.findChildViewById(root, id);
      if (playSpeed == null) {
        break missingId;
      }

      id = R.id.play_title;
      TextView playTitle = ViewBindings.findChildViewById(root, id);
      if (playTitle == null) {
        break missingId;
      }

      id = R.id.play_video_ratio;
      ImageView playVideoRatio = ViewBindings.findChildViewById(root, id);
      if (playVideoRatio == null) {
        break missingId;
      }

      id = R.id.timeBar;
      DefaultTimeBar timeBar = ViewBindings.findChildViewById(root, id);
      if (timeBar == null) {
        break missingId;
      }

      // The constructor receives thirteen child views plus the root cast to ConstraintLayout; a
      // different root element would throw ClassCastException here.
      return new PlaybackControlBinding((ConstraintLayout) root, controlContainer, duration,
          ivBack, playAudio, playControl, playFeedback, playQuality, playSecondTitle, playSource,
          playSpeed, playTitle, playVideoRatio, timeBar);
    }
    // Reached only after a break; the message holds the package:id/entry name of the missing view.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
