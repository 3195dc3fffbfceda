/*
 * Inline playback controls that follow a BasePlayerView: a seek bar, current and total time
 * labels, and rewind and forward buttons. progressTask is kept pending while the view is attached.
 * updateProgress reposts it after every pass, and every start point removes a pending copy first,
 * so at most one is queued; detaching removes it. A touch drag sets a flag that freezes the bar
 * until release, then the player seeks and the controls refresh at once.
 */
package xyz.zenvevik.feature.vod.mobile.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.Nullable;

import java.util.Formatter;
import java.util.Locale;

import databinding.VideoDetailControlBinding;

import tv.danmaku.ijk.media.player.ui.BasePlayerView;

import xyz.zenvevik.core.api.PlaybackReporter;
import xyz.zenvevik.core.player.ViewActionRunnable;
import xyz.dortavo.view.UiUtils;

public class VideoDetailControl extends FrameLayout implements SeekBar.OnSeekBarChangeListener {

    public static final int DEFAULT_MODE = 0;
    /**
     * True from the start to the end of a touch drag; while it is set, updateProgress leaves the
     * bar and labels alone.
     */
    public boolean seeking;
    /**
     * Values from the previous pass, compared against new ones so the bar is redrawn only when the
     * position moved.
     */
    public long lastPosition, lastDuration;
    public BasePlayerView videoView;
    public final VideoDetailControlBinding binding;
    public final ViewActionRunnable progressTask;

    public VideoDetailControl(Context context) {
        this(context, null);
    }

    public VideoDetailControl(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoDetailControl(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = VideoDetailControlBinding.inflate(LayoutInflater.from(context), this, true);
        progressTask = new ViewActionRunnable(this, 28);
        binding.speekBar.setOnSeekBarChangeListener(this);
        removeCallbacks(progressTask);
        // Polling starts already at construction, before the view is attached.
        post(progressTask);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(progressTask);
        post(progressTask);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the polling chain so no pass runs while the view is off screen.
        removeCallbacks(progressTask);
    }

    public static String formatTime(long position) {
        StringBuilder stringBuilder = new StringBuilder();
        // The Formatter is fixed to Locale.US so digits come out the same in every app language.
        return UiUtils.getStringForTime(stringBuilder, new Formatter(stringBuilder, Locale.US), position);
    }

    private void setWidthHeight(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = 80;
        layoutParams.height = 80;
        view.setPadding(15, 15, 15, 15);
        view.setLayoutParams(layoutParams);
    }

    public final void updateProgress() {
        if (videoView == null) {
            return;
        }

        long duration = videoView.getDuration();
        long position = videoView.getCurrentPosition();
        long buffered = videoView.getBufferedPosition();
        boolean isPositionChanged = position != lastPosition;
        boolean isDurationChanged = duration != lastDuration;
        lastDuration = duration;
        lastPosition = position;
        // A negative duration is shown as 0.
        if (isDurationChanged) {
            binding.playTime.setText(formatTime(duration < 0 ? 0 : duration));
            binding.totalTime.setText(" / " + formatTime(duration < 0 ? 0 : duration));
        }
        // Buffered share in percent: 30000 of 60000 ms gives 50, drawn as secondary progress 500.
        // From 95 percent on, the bar is filled to its max.
        int bufferedPosition = duration == 0 ? 0 : (int) (buffered * 100 / duration);
        if (isPositionChanged && !seeking) {
            // A released player (an episode switch) reports duration 0 until the next one is
            // prepared: the bar then shows 0 rather than dividing by zero.
            binding.speekBar.setProgress(duration == 0 ? 0 : (int) (position * binding.speekBar.getMax() / duration));
            if (bufferedPosition >= 95) {
                binding.speekBar.setSecondaryProgress(binding.speekBar.getMax());
            } else {
                binding.speekBar.setSecondaryProgress(bufferedPosition * 10);
            }

            binding.playTime.setText(String.format("%s", formatTime(position)));
            binding.totalTime.setText(" / " + String.format("%s", formatTime(duration)));
        }

        // Rewind is disabled in the first 15 seconds and forward in the last 15. With duration 0,
        // forward stays off, since any position is greater than -15000.
        if (lastPosition < 15000) {
            binding.exoRew.setEnabled(false);
            binding.exoRew.setAlpha(0.5f);
        } else {
            binding.exoRew.setEnabled(true);
            binding.exoRew.setAlpha(1.0f);
        }

        if (lastPosition > duration - 15000) {
            binding.exoFfwd.setEnabled(false);
            binding.exoFfwd.setAlpha(0.5f);
        } else {
            binding.exoFfwd.setEnabled(true);
            binding.exoFfwd.setAlpha(1.0f);
        }

        removeCallbacks(progressTask);
        if (videoView.isPlaying()) {
            // While playing, the next pass aims at the next whole second of media time. Position
            // 12300 at speed 1.0 waits 700 ms, and at speed 2.0 waits 350 ms. The wait is kept
            // between 200 and 1000 ms, so position 12900 waits 200. A paused player is checked
            // once a second.
            postDelayed(progressTask, Math.max(200, Math.min((long) ((1000 - (position % 1000)) / videoView.getSpeed()), 1000)));
        } else {
            postDelayed(progressTask, 1000);
        }
    }

    public ImageView getBtnFullScreen() {
        return binding.exoFullScreen;
    }

    public ImageView getBtnNext() {
        return binding.exoFfwd;
    }

    public ImageView getBtnPlay() {
        return binding.exoPlayPause;
    }

    public ImageView getBtnPre() {
        return binding.exoRew;
    }

    public SeekBar getSeekBar() {
        return binding.speekBar;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        seeking = true;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // setProgress calls from updateProgress arrive here too; they are ignored so that only a
        // drag previews the target time.
        if (!fromUser) {
            return;
        }
        long duration = videoView.getDuration();
        long newPosition = progress * duration / seekBar.getMax();
        binding.playTime.setText(String.format("%s", formatTime(newPosition)));
        binding.totalTime.setText(" / " + String.format("%s", formatTime(duration)));
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        long duration = videoView.getDuration();
        // Example with a max of 1000: progress 250 on a 60000 ms video seeks to 15000 ms.
        long newPosition = duration * seekBar.getProgress() / seekBar.getMax();
        seeking = false;
        PlaybackReporter.getInstance().reportSeeking();
        videoView.seekTo(newPosition);
        // Runs a pass at once, which also restarts the polling chain from the new position.
        updateProgress();
    }

    @SuppressLint("SetTextI18n")
    public void setVideoView(BasePlayerView videoView) {
        this.videoView = videoView;
        // Resets both labels to 0 for the new player and restarts polling against it.
        binding.playTime.setText(String.format("%s", formatTime(0)));
        binding.totalTime.setText(" / " + String.format("%s", formatTime(0)));
        removeCallbacks(progressTask);
        post(progressTask);
    }
}
