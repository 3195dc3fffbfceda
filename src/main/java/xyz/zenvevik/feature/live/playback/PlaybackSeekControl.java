/*
 * Bottom playback control overlay that inflates its own layout, drives a time bar and a position
 * text from an IjkVideoView, and turns scrub gestures into SeekListener callbacks and seeks on the
 * video view. updateProgress reads duration, position and buffered position from the video view.
 * It rewrites the bar and text only when those values changed, then reposts updateRunnable, so
 * polling keeps going until the view is detached. The scrubbing flag is set and cleared by the
 * scrub callbacks and stops polling from moving the bar under the user's finger. The static
 * updateButtonIcon swaps each button between black (focused) and white icons and reads the playing
 * flag kept by setPlayButtonIcon.
 */
package xyz.zenvevik.feature.live.playback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import databinding.PlaybackSeekBinding;

import androidx.appcompat.content.res.AppCompatResources;

import org.drive_hunter.R;

import app.playback.DpadKeyListener;
import app.playback.PlaybackControl;
import app.playback.PlaybackSeekController;
import app.playback.SeekFocusListener;

import tv.danmaku.ijk.media.player.ui.IjkVideoView;

import xyz.zenvevik.core.player.ViewActionRunnable;
import xyz.dortavo.utils.AppLogger;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.view.DefaultTimeBar;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.listener.SeekListener;
import xyz.dortavo.view.listener.TimeBar;

public class PlaybackSeekControl extends FrameLayout implements TimeBar.OnScrubListener {

    /**
     * Passed as defStyle by the two-argument constructor, so no default style attribute is
     * applied.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Values seen by the previous updateProgress call; comparing against them lets the bar and
     * text be rewritten only on change, and duration also fills the total in the scrub text.
     */
    public long lastPosition;
    public long duration;
    /**
     * Kept by setPlayButtonIcon and read by updateButtonIcon to pick the pause or play icon for
     * the play button.
     */
    public boolean playing;
    /**
     * True between onScrubStart and onScrubStop; while set, updateProgress leaves the bar position
     * and text alone.
     */
    public boolean scrubbing;

    public final PlaybackSeekBinding binding;
    public final ViewActionRunnable updateRunnable;

    public SeekListener seekListener;
    public IjkVideoView videoView;

    /**
     * updateButtonIcon casts this to PlaybackSeekController, so any listener set here must be of
     * that type.
     */
    public PlaybackControl controllerListener;

    public PlaybackSeekControl(Context context) {
        this(context, null);
    }

    public PlaybackSeekControl(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, DEFAULT_VALUE);
    }

    public PlaybackSeekControl(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflated without a parent and then added, so the root gets this FrameLayout's default
        // layout params.
        binding = PlaybackSeekBinding.inflate(LayoutInflater.from(context), null, false);
        addView(binding.rootView);

        // Initial icons are the unfocused white variants, matching what updateButtonIcon sets when
        // focus leaves a button.
        getBtnRatio().setImageDrawable(AppCompatResources.getDrawable(getContext(), R.mipmap.ratio_white));
        getBtnSpeed().setImageDrawable(AppCompatResources.getDrawable(getContext(), R.mipmap.btn_speed_white));
        getBtnFeedback().setImageDrawable(AppCompatResources.getDrawable(getContext(), R.mipmap.play_feedback_white));
        getBtnAudio().setImageDrawable(AppCompatResources.getDrawable(getContext(), R.mipmap.btn_audio_white));

        updateRunnable = new ViewActionRunnable(this, 12);
        // Each key step on the time bar moves it by 10000 ms, that is 10 seconds.
        getTimeBar().setKeyTimeIncrement(10000);
        getTimeBar().setOnKeyListener(new DpadKeyListener(0));
        // Each control gets its own listener instance, told apart by the second argument.
        getTimeBar().setOnFocusChangeListener(new SeekFocusListener(this, 0));
        getBtnPlay().setOnFocusChangeListener(new SeekFocusListener(this, 1));
        getBtnAudio().setOnFocusChangeListener(new SeekFocusListener(this, 2));
        getBtnSpeed().setOnFocusChangeListener(new SeekFocusListener(this, 3));
        getBtnFeedback().setOnFocusChangeListener(new SeekFocusListener(this, 4));
        getBtnRatio().setOnFocusChangeListener(new SeekFocusListener(this, 5));

        // In the paused or first-launch app state, the time bar and these buttons cannot take
        // focus.
        if (AppState.getInstance().paused || AppState.getInstance().firstLaunch) {
            UiUtils.setUnFocusable(getTimeBar());
            UiUtils.setUnFocusable(binding.btnSource);
            UiUtils.setUnFocusable(binding.btnPlay);
            UiUtils.setUnFocusable(binding.btnFeedback);
            UiUtils.setUnFocusable(binding.btnQuality);
            UiUtils.setUnFocusable(binding.btnSpeed);
            UiUtils.setUnFocusable(binding.btnRatio);
        }

        binding.timeBar.addListener(this);
        // Removing first leaves at most one pending update; the first one runs later from the
        // view's message queue.
        removeCallbacks(updateRunnable);
        post(updateRunnable);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the self-rescheduling update loop so it does not keep running after the view
        // leaves the window.
        removeCallbacks(updateRunnable);
    }

    public final void updateProgress() {
        // Returning here also skips the reposting at the end, so with no video view the polling
        // stops.
        if (videoView == null) {
            return;
        }

        long newDuration = videoView.getDuration();
        long newPosition = videoView.getCurrentPosition();
        long bufferedPosition = videoView.getBufferedPosition();

        // The caches are updated before the UI checks below, even while scrubbing, so after a
        // scrub only positions that differ from the last poll count as changes.
        boolean positionChanged = newPosition != lastPosition;
        boolean durationChanged = newDuration != duration;

        this.duration = newDuration;
        lastPosition = newPosition;

        // A negative duration is shown as 0; the text shows the duration alone until the next
        // position change rewrites it as position / duration.
        if (durationChanged) {
            binding.timeBar.setDuration(newDuration);
            String tempString = UiUtils.stringToTime(newDuration >= 0 ? newDuration : 0);
            binding.timeText.setText(tempString);
        }

        // While scrubbing, the bar and text keep the scrub position written by onScrubMove
        // instead.
        if (positionChanged && !scrubbing) {
            binding.timeBar.setPosition(newPosition);
            binding.timeBar.setBufferedPosition(bufferedPosition);
            String tempString = String.format("%s / %s", UiUtils.stringToTime(newPosition), UiUtils.stringToTime(newDuration));
            binding.timeText.setText(tempString);
        }

        removeCallbacks(updateRunnable);
        if (videoView.isPlaying()) {
            // Schedule the next update near the next whole second of media time, clamped to 200..1000 ms.
            long delayMs;
            // Example: at position 12300 ms the next whole second is 700 ms away; if the bar's
            // preferred delay is larger, speed 2.0 gives 350 ms, while speed 0.5 gives 1400 ms,
            // which is clamped to 1000.
            long mediaTimeDiffMs = 1000 - newPosition % 1000;
            long playbackDelayMs = (long) (Math.min(binding.timeBar.getPreferredUpdateDelay(), mediaTimeDiffMs) / videoView.getSpeed());
            delayMs = Math.max(200, Math.min(playbackDelayMs, 1000));
            postDelayed(updateRunnable, delayMs);
        } else {
            // While not playing, it polls once a second so seeks and duration changes still reach
            // the display.
            postDelayed(updateRunnable, 1000);
        }
    }

    @Override
    public void onScrubStart(TimeBar timeBar, long position) {
        // Set before anything else so polls that run during the gesture skip their bar and text
        // update.
        scrubbing = true;
        String tempString = String.format("%s / %s", UiUtils.stringToTime(position), UiUtils.stringToTime(duration));
        binding.timeText.setText(tempString);
        if (seekListener != null) {
            seekListener.onSeekStart(timeBar, position);
        }
    }

    @Override
    public void onScrubMove(TimeBar timeBar, long position) {
        // Only the text and the listener follow the finger; no seek happens until onScrubStop.
        String tempString = String.format("%s / %s", UiUtils.stringToTime(position), UiUtils.stringToTime(duration));
        binding.timeText.setText(tempString);
        if (seekListener != null) {
            seekListener.onSeekMove(timeBar, position);
        }
    }

    @Override
    public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
        scrubbing = false;
        // Only a completed scrub seeks, and updateProgress then runs at once to refresh the bar
        // and reschedule polling instead of waiting for the pending update.
        if (!canceled) {
            AppLogger.getInstance().debug("seekToTimeBarPosition: positionMs = " + position);
            videoView.seekTo(position);
            updateProgress();
        }
        // The listener hears about canceled scrubs too, through the canceled flag.
        if (seekListener != null) {
            seekListener.onSeekStop(timeBar, position, canceled);
        }
    }

    /**
     * Receives the control and the view whose focus changed; for any id listed below the view must
     * be an ImageView, since the icon is set through a cast.
     */
    public static void updateButtonIcon(PlaybackSeekControl control, View v, boolean hasFocus) {
        // Zero means the id matched no case, and the view's icon is then left unchanged.
        int iconRes = 0;
        switch (v.getId()) {
            case R.id.play_series:
                iconRes = hasFocus ? R.mipmap.btn_series_black : R.mipmap.btn_series_white;
                break;
            case R.id.play_subtitle:
                iconRes = hasFocus ? R.mipmap.btn_subtitle_black : R.mipmap.btn_subtitle_white;
                break;
            case R.id.play_feedback:
                iconRes = hasFocus ? R.mipmap.play_feedback_black : R.mipmap.play_feedback_white;
                break;
            case R.id.play_audio:
                iconRes = hasFocus ? R.mipmap.audio_black : R.mipmap.btn_audio_white;
                break;
            case R.id.play_video_ratio:
                iconRes = hasFocus ? R.mipmap.ratio_black : R.mipmap.ratio_white;
                break;
            case R.id.play_next:
                iconRes = hasFocus ? R.mipmap.btn_next_black : R.mipmap.btn_next_white;
                break;
            case R.id.play_speed:
                iconRes = hasFocus ? R.mipmap.btn_speed_black : R.mipmap.btn_speed_white;
                break;
            // The play button mirrors the playing flag, so setPlayButtonIcon must keep that flag
            // current.
            case R.id.play_control:
                if (hasFocus) {
                    iconRes = control.playing ? R.mipmap.live_pause_black : R.mipmap.live_play_black;
                } else {
                    iconRes = control.playing ? R.mipmap.live_pause_white : R.mipmap.live_play_white;
                }
                break;
            case R.id.play_setting_tv:
                iconRes = hasFocus ? R.mipmap.player_settings_black : R.mipmap.mobile_settings;
                break;
        }
        if (control.controllerListener != null) {
            PlaybackSeekController controller = (PlaybackSeekController) control.controllerListener;
            // Gaining focus asks the controller to schedule hiding for any view passed in, whether
            // or not its id matched a case.
            if (hasFocus) {
                controller.scheduleHide();
            }
        }
        if (iconRes != 0) {
            ((ImageView) v).setImageDrawable(AppCompatResources.getDrawable(control.getContext(), iconRes));
        }
    }

    public void setControllerListener(PlaybackControl listener) {
        controllerListener = listener;
    }

    public ConstraintLayout getBottomLayout() {
        return binding.bottomLayout;
    }

    public ImageView getBtnAudio() {
        return binding.btnAudio;
    }

    public ImageView getBtnFeedback() {
        return binding.btnFeedback;
    }

    public ImageView getBtnPlay() {
        return binding.btnPlay;
    }

    public TextView getBtnQuality() {
        return binding.btnQuality;
    }

    public ImageView getBtnRatio() {
        return binding.btnRatio;
    }

    public TextView getBtnSource() {
        return binding.btnSource;
    }

    public ImageView getBtnSpeed() {
        return binding.btnSpeed;
    }

    public ImageView getIvBack() {
        return binding.ivBack;
    }

    public TextView getSecondTitleView() {
        return binding.secondTitleView;
    }

    public DefaultTimeBar getTimeBar() {
        return binding.timeBar;
    }

    public TextView getTitleView() {
        return binding.titleView;
    }

    public void setSeekListener(SeekListener seekListener) {
        this.seekListener = seekListener;
    }

    /**
     * Picks black when the button currently has focus and white otherwise, the same rule
     * updateButtonIcon applies on focus change.
     */
    public void setPlayButtonIcon(boolean playing) {
        this.playing = playing;
        if (playing) {
            getBtnPlay().setImageDrawable(AppCompatResources.getDrawable(getContext(), getBtnPlay().isFocused() ? R.mipmap.live_pause_black : R.mipmap.live_pause_white));
        } else {
            getBtnPlay().setImageDrawable(AppCompatResources.getDrawable(getContext(), getBtnPlay().isFocused() ? R.mipmap.live_play_black : R.mipmap.live_play_white));
        }
    }

    /**
     * Resets the text to zero over zero; the cached lastPosition and duration are kept, so the
     * next poll redraws only what differs from them.
     */
    public void setVideoView(IjkVideoView videoView) {
        this.videoView = videoView;
        binding.timeText.setText(String.format("%s / %s", UiUtils.stringToTime(0), UiUtils.stringToTime(0)));
    }
}
