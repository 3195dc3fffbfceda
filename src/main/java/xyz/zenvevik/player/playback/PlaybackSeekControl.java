/*
 * Player control bar: it inflates a layout with a time bar, time text and icon buttons, and keeps
 * the time bar in step with an attached video view. updateProgress reads duration, position and
 * buffered position and reposts progressRunnable, about once per second while playing or every
 * second otherwise. With no video view set it returns without reposting, so the loop started in
 * the constructor stops until someone posts progressRunnable again. Scrub callbacks from the time
 * bar seek the video view and notify an optional seek listener, and the scrubbing flag keeps
 * polling from moving the thumb mid-drag. Focus changes swap button icons between black and white
 * variants and restart the controller's auto-hide timer.
 */
package xyz.zenvevik.player.playback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import resources.ContextCompatHelper;

import databinding.PlaybackSeekBinding;

import org.drive_hunter.R;

import control.ControlFocusListener;
import control.ControllerListener;
import control.PlaybackController;
import control.TimeBarKeyListener;

import tv.danmaku.ijk.media.player.ui.IjkVideoView;

import xyz.zenvevik.ads.UpdateProgressRunnable;
import xyz.dortavo.utils.AppConfig;
import xyz.dortavo.utils.AppLogger;
import xyz.dortavo.view.DefaultTimeBar;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.listener.SeekListener;
import xyz.dortavo.view.listener.TimeBar;

public class PlaybackSeekControl extends FrameLayout implements TimeBar.OnScrubListener {

    public static final int INITIAL_STATE = 0;

    public final PlaybackSeekBinding binding;
    public final UpdateProgressRunnable progressRunnable;
    public SeekListener seekListener;
    public ControllerListener controllerListener;
    public IjkVideoView videoView;
    /**
     * duration and lastPosition hold the last values read, so the time bar is only updated when
     * they change.
     */
    public long duration;
    public long lastPosition;
    /**
     * Mirrors the last setPlayButtonIcon value; onControlFocusChanged reads it to choose between
     * the pause and play icon.
     */
    public boolean playing;
    /**
     * True between onScrubStart and onScrubStop; while it is set, updateProgress leaves the thumb
     * position alone.
     */
    public boolean scrubbing;

    public PlaybackSeekControl(Context context) {
        this(context, null);
    }

    public PlaybackSeekControl(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlaybackSeekControl(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated without a parent and then added as this view's only child.
        binding = PlaybackSeekBinding.inflate(LayoutInflater.from(context), null, false);
        addView(binding.root);
        getBtnRatio().setImageDrawable(ContextCompatHelper.getDrawable(getContext(), R.mipmap.ratio_white));
        getBtnSpeed().setImageDrawable(ContextCompatHelper.getDrawable(getContext(), R.mipmap.btn_speed_white));
        getBtnFeedback().setImageDrawable(ContextCompatHelper.getDrawable(getContext(), R.mipmap.play_feedback_white));
        getBtnAudio().setImageDrawable(ContextCompatHelper.getDrawable(getContext(), R.mipmap.btn_audio_white));
        progressRunnable = new UpdateProgressRunnable(this, 11);
        // Each key step on the time bar moves the position by 10 000 ms.
        binding.timeBar.setKeyTimeIncrement(10000L);
                getTimeBar().setOnKeyListener(new TimeBarKeyListener(0));
                getTimeBar().setOnFocusChangeListener(new ControlFocusListener(this, 0));
                getBtnPlay().setOnFocusChangeListener(new ControlFocusListener(this, 1));
                getBtnAudio().setOnFocusChangeListener(new ControlFocusListener(this, 2));
                getBtnSpeed().setOnFocusChangeListener(new ControlFocusListener(this, 3));
                getBtnFeedback().setOnFocusChangeListener(new ControlFocusListener(this, 4));
                getBtnRatio().setOnFocusChangeListener(new ControlFocusListener(this, 5));
                // On touch or mobile UI, the time bar and buttons are made unfocusable, so
                // focus-driven icon swapping is left to remote or key navigation.
                if (AppConfig.getInstance().isTouchDevice || AppConfig.getInstance().isMobileUi) {
                    UiUtils.setUnFocusable(getTimeBar());
                    UiUtils.setUnFocusable(binding.btnSource);
                    UiUtils.setUnFocusable(binding.btnPlay);
                    UiUtils.setUnFocusable(binding.btnFeedback);
                    UiUtils.setUnFocusable(binding.btnQuality);
                    UiUtils.setUnFocusable(binding.btnSpeed);
                    UiUtils.setUnFocusable(binding.btnRatio);
                }
        getTimeBar().addListener(this);
        // Removing before posting leaves exactly one pending progress callback.
        removeCallbacks(progressRunnable);
        post(progressRunnable);
    }

    // swaps a control's icon between its focused (black) and unfocused (white) variant
    public static void onControlFocusChanged(PlaybackSeekControl control, View view, boolean hasFocus) {
        int iconRes;
        switch (view.getId()) {
            case R.id.play_audio:
                iconRes = hasFocus ? R.mipmap.audio_black : R.mipmap.btn_audio_white;
                break;
            case R.id.play_control:
                // The play control's icon depends on both the focus and the playing flag, giving
                // four variants.
                if (hasFocus) {
                    iconRes = control.playing ? R.mipmap.live_pause_black : R.mipmap.live_play_black;
                } else {
                    iconRes = control.playing ? R.mipmap.live_pause_white : R.mipmap.live_play_white;
                }
                break;
            case R.id.play_feedback:
                iconRes = hasFocus ? R.mipmap.play_feedback_black : R.mipmap.play_feedback_white;
                break;
            case R.id.play_next:
                iconRes = hasFocus ? R.mipmap.btn_next_black : R.mipmap.btn_next_white;
                break;
            case R.id.play_series:
                iconRes = hasFocus ? R.mipmap.btn_series_black : R.mipmap.btn_series_white;
                break;
            case R.id.play_setting_tv:
                iconRes = hasFocus ? R.mipmap.player_settings_black : R.mipmap.mobile_settings;
                break;
            case R.id.play_speed:
                iconRes = hasFocus ? R.mipmap.btn_speed_black : R.mipmap.btn_speed_white;
                break;
            case R.id.play_subtitle:
                iconRes = hasFocus ? R.mipmap.btn_subtitle_black : R.mipmap.btn_subtitle_white;
                break;
            case R.id.play_video_ratio:
                iconRes = hasFocus ? R.mipmap.ratio_black : R.mipmap.ratio_white;
                break;
            default:
                // Unknown ids leave the icon untouched, but gaining focus still restarts auto-hide
                // below.
                iconRes = 0;
                break;
        }
        ControllerListener listener = control.controllerListener;
        if (listener != null) {
            // The cast expects controllerListener to be a PlaybackController, as
            // PlaybackActivity.initData sets it; any other listener type would throw a
            // ClassCastException here.
            PlaybackController controller = (PlaybackController) listener;
            if (hasFocus) {
                controller.resetAutoHide();
            }
        }
        if (iconRes != 0) {
            ((ImageView) view).setImageDrawable(ContextCompatHelper.getDrawable(control.getContext(), iconRes));
        }
    }

    /**
     * Picks the focused or unfocused variant, so the icon matches what onControlFocusChanged would
     * choose.
     */
    public void setPlayButtonIcon(boolean playing) {
        this.playing = playing;
        if(playing) {
            getBtnPlay().setImageDrawable(ContextCompatHelper.getDrawable(getContext(), getBtnPlay().isFocused() ? R.mipmap.live_pause_black : R.mipmap.live_pause_white));
        } else {
            getBtnPlay().setImageDrawable(ContextCompatHelper.getDrawable(getContext(), getBtnPlay().isFocused() ? R.mipmap.live_play_black : R.mipmap.live_play_white));
        }
    }

    public void setVideoView(IjkVideoView videoView) {
        this.videoView = videoView;
        // Resets the time text to zero over zero for the newly attached view.
        binding.timeText.setText(String.format("%s / %s", UiUtils.stringToTime(0), UiUtils.stringToTime(0)));
    }

    public final void updateProgress() {
        if(videoView == null) {
            return;
        }
        long duration = videoView.getDuration();
        long position = videoView.getCurrentPosition();
        long bufferedPosition = videoView.getBufferedPosition();
        boolean durationUpdated = duration != this.duration;
        boolean positionUpdated = position != lastPosition;
        this.duration = duration;
        this.lastPosition = position;
        if (durationUpdated) {
            binding.timeBar.setDuration(duration);
            // A negative duration is shown as 0 in the text; the time bar receives the raw value.
            String timeText = UiUtils.stringToTime(duration >= 0 ? duration : 0);
            binding.timeText.setText(timeText);
        }
        if (positionUpdated && !scrubbing) {
            binding.timeBar.setPosition(position);
            binding.timeBar.setBufferedPosition(bufferedPosition);
            String timeText = String.format("%s / %s", UiUtils.stringToTime(position), UiUtils.stringToTime(duration));
            binding.timeText.setText(timeText);
        }
        removeCallbacks(progressRunnable);
        if(videoView.isPlaying()) {
            // aim at the next full second, scaled by speed and kept between 200 ms and 1 s
            long timeUntilNextFullSecondMs = 1000 - position % 1000;
            long delayMs = Math.min(binding.timeBar.getPreferredUpdateDelay(), timeUntilNextFullSecondMs);
            float playbackSpeed = videoView.getSpeed();
            // A speed of 0 gives an infinite float, which casts to Long.MAX_VALUE and is then
            // capped at 1000 ms.
            delayMs = Math.min((long) ((float) delayMs/ playbackSpeed), 1000);
            // The 200 ms floor stops very high speeds from making the loop poll too often.
            delayMs = Math.max(200L, delayMs);
            postDelayed(progressRunnable, delayMs);
        } else {
            postDelayed(progressRunnable, 1000);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the polling loop once the view leaves the window, so no callback stays queued
        // against it.
        removeCallbacks(progressRunnable);
    }

    @Override
    public final void onScrubStart(TimeBar timeBar, long position) {
        this.scrubbing = true;
        // While dragging, the time text follows the thumb rather than the playback position.
        binding.timeText.setText(String.format("%s / %s", UiUtils.stringToTime(position), UiUtils.stringToTime(duration)));
        if(seekListener != null) {
            this.seekListener.onSeekStart(timeBar, position);
        }
    }

    @Override
    public final void onScrubMove(TimeBar timeBar, long position) {
        binding.timeText.setText(String.format("%s / %s", UiUtils.stringToTime(position), UiUtils.stringToTime(duration)));
        if(seekListener != null) {
            this.seekListener.onSeekMove(timeBar, position);
        }
    }

    @Override
    public final void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
        this.scrubbing = false;
        if (!canceled) {
            AppLogger.getInstance().log("seekToTimeBarPosition: positionMs = "+position);
            // The seek only happens when the scrub was not cancelled; the immediate updateProgress
            // refreshes the display and reschedules polling. The seek listener is told either way.
            videoView.seekTo(position);
            updateProgress();
        }
        if(seekListener != null) {
            this.seekListener.onSeekStop(timeBar, position, canceled);
        }
    }

    public void setControllerListener(ControllerListener controllerListener) {
        this.controllerListener = controllerListener;
    }

    public void setSeekListener(SeekListener seekListener) {
        this.seekListener = seekListener;
    }

    public DefaultTimeBar getTimeBar() {
        return binding.timeBar;
    }

    public ImageView getBtnPlay() {
        return binding.btnPlay;
    }

    public ImageView getBtnAudio() {
        return binding.btnAudio;
    }

    public ImageView getBtnSpeed() {
        return binding.btnSpeed;
    }

    public ImageView getBtnFeedback() {
        return binding.btnFeedback;
    }

    public ImageView getBtnRatio() {
        return binding.btnRatio;
    }
    public TextView getBtnQuality() {
        return binding.btnQuality;
    }
    public TextView getBtnSource() {
        return binding.btnSource;
    }

    public TextView getSecondTitleView() {
        return binding.secondTitle;
    }

    public TextView getTitleView() {
        return binding.title;
    }

    public ConstraintLayout getBottomLayout() {
        return binding.bottomLayout;
    }

    public ImageView getIvBack() {
        return binding.ivBack;
    }
}
