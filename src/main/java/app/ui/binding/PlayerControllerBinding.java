/*
 * Gives typed access to the player controller layout. Its ConstraintLayout root holds a control
 * container, title and second-title labels, duration, quality and subtitle-progress text, a time
 * bar, and image controls for back, play, next, audio, feedback, series, settings, speed,
 * subtitles and ratio. inflate creates the view tree, adds it to the parent when asked, then
 * resolves each id in a fixed order inside a labeled block. The constructor runs only after every
 * lookup succeeds; the first failed lookup is reported by resource name in a NullPointerException.
 * rootView is the only reference to the top-level view and is what getRoot returns.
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

public final class PlayerControllerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * A ConstraintLayout found by its own id inside rootView, separate from the root itself.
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
    public final ImageView playNext;

    @NonNull
    public final TextView playQuality;

    @NonNull
    public final TextView playSecondTitle;

    @NonNull
    public final ImageView playSeries;

    @NonNull
    public final ImageView playSetting;

    @NonNull
    public final ImageView playSettingTv;

    @NonNull
    public final ImageView playSpeed;

    @NonNull
    public final ImageView playSubtitle;

    @NonNull
    public final TextView playTitle;

    @NonNull
    public final ImageView playVideoRatio;

    @NonNull
    public final TextView subtitleProgress;

    /**
     * Declared as DefaultTimeBar from the view library, so the layout view with id timeBar must be
     * that class or a subclass.
     */
    @NonNull
    public final DefaultTimeBar timeBar;

    /**
     * Stores each view as given, without checking. Most parameters are ImageViews or TextViews, so
     * swapping two neighbouring arguments still compiles but binds the wrong view; keep the order
     * in step with the call in inflate.
     */
    public PlayerControllerBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull ConstraintLayout controlContainer, @NonNull TextView duration,
                                    @NonNull ImageView ivBack, @NonNull ImageView playAudio,
                                    @NonNull ImageView playControl, @NonNull ImageView playFeedback,
                                    @NonNull ImageView playNext, @NonNull TextView playQuality,
                                    @NonNull TextView playSecondTitle, @NonNull ImageView playSeries,
                                    @NonNull ImageView playSetting, @NonNull ImageView playSettingTv,
                                    @NonNull ImageView playSpeed, @NonNull ImageView playSubtitle,
                                    @NonNull TextView playTitle, @NonNull ImageView playVideoRatio,
                                    @NonNull TextView subtitleProgress, @NonNull DefaultTimeBar timeBar) {
        this.rootView = rootView;
        this.controlContainer = controlContainer;
        this.duration = duration;
        this.ivBack = ivBack;
        this.playAudio = playAudio;
        this.playControl = playControl;
        this.playFeedback = playFeedback;
        this.playNext = playNext;
        this.playQuality = playQuality;
        this.playSecondTitle = playSecondTitle;
        this.playSeries = playSeries;
        this.playSetting = playSetting;
        this.playSettingTv = playSettingTv;
        this.playSpeed = playSpeed;
        this.playSubtitle = playSubtitle;
        this.playTitle = playTitle;
        this.playVideoRatio = playVideoRatio;
        this.subtitleProgress = subtitleProgress;
        this.timeBar = timeBar;
    }

    /**
     * Returns the top-level ConstraintLayout, which is also the container that every lookup in
     * inflate searches.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PlayerControllerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is named through the fully qualified R, which is the same class imported for
        // the ids below. Passing parent with attach set to false lets the inflater take layout
        // params from it without adding the view.
        View root = inflater.inflate(org.drive_hunter.R.layout.player_controller, parent, false);
        // parent must be non-null when attachToParent is true. The view is attached before the
        // lookups, so it stays attached if one of them throws.
        if (attachToParent) {
            parent.addView(root);
        }
        // id holds the view being looked up so a missing one can be named in the exception.
        int id;
        // Every lookup assigns id before searching, so breaking out leaves id set to the missing
        // view. The block ends in a return, so the code after it is reached only through a break.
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

            // The three guidelines are required but not stored: a missing one aborts inflation,
            // yet the binding exposes no field for any of them.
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

            // findChildViewById searches below root for the id and returns null when the layout
            // lacks it, which triggers the break.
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

            id = R.id.play_next;
            ImageView playNext = ViewBindings.findChildViewById(root, id);
            if (playNext == null) {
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

            id = R.id.play_series;
            ImageView playSeries = ViewBindings.findChildViewById(root, id);
            if (playSeries == null) {
                break missingId;
            }

            id = R.id.play_setting;
            ImageView playSetting = ViewBindings.findChildViewById(root, id);
            if (playSetting == null) {
                break missingId;
            }

            id = R.id.play_setting_tv;
            ImageView playSettingTv = ViewBindings.findChildViewById(root, id);
            if (playSettingTv == null) {
                break missingId;
            }

            id = R.id.play_speed;
            ImageView playSpeed = ViewBindings.findChildViewById(root, id);
            if (playSpeed == null) {
                break missingId;
            }

            id = R.id.play_subtitle;
            ImageView playSubtitle = ViewBindings.findChildViewById(root, id);
            if (playSubtitle == null) {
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

            id = R.id.subtitle_progress;
            TextView subtitleProgress = ViewBindings.findChildViewById(root, id);
            if (subtitleProgress == null) {
                break missingId;
            }

            // The layout id here is timeBar itself, so the field keeps the same spelling.
            id = R.id.timeBar;
            DefaultTimeBar timeBar = ViewBindings.findChildViewById(root, id);
            if (timeBar == null) {
                break missingId;
            }

            // Casting root requires the layout's top-level element to be a ConstraintLayout. The
            // guidelines are left out of the argument list because they have no fields.
            return new PlayerControllerBinding((ConstraintLayout) root, controlContainer, duration,
                    ivBack, playAudio, playControl, playFeedback, playNext, playQuality,
                    playSecondTitle, playSeries, playSetting, playSettingTv, playSpeed, playSubtitle,
                    playTitle, playVideoRatio, subtitleProgress, timeBar);
        }
        // getResourceName turns the id into its package:type/entry name. Since lookups run in
        // order, only the first missing view is named; a layout lacking both duration and
        // play_title reports duration.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
