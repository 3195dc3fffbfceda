/*
 * Inline playback control bar: a seek bar, elapsed and total time labels, and previous, next and
 * play buttons tied to a BasePlayerView. updateProgress reads the player's duration, position and
 * buffered position, redraws the bar and labels, enables previous and next only away from the
 * ends, and schedules updateRunnable again. Construction, attaching to a window and setVideoView
 * each restart that chain, and detaching stops it. While tracking is set, drags only preview the
 * target time; releasing the bar seeks the player.
 */
package xyz.zenvevik.mobile.player.view;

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

import app.mobile.list.ActionRunnable;

import app.ui.binding.VideoDetailControlBinding;

import tv.danmaku.ijk.media.player.ui.BasePlayerView;

import xyz.zenvevik.core.api.PlaybackReporter;

import xyz.dortavo.view.UiUtils;

public class VideoDetailControl extends FrameLayout implements SeekBar.OnSeekBarChangeListener {

    public final VideoDetailControlBinding binding;

    public static final int DEFAULT_CODE = 0;

    /**
     * Each call gets a fresh StringBuilder and a US-locale Formatter, so calls share no buffer.
     */
    public static String formatTime(final long time) {
        final StringBuilder mFormatBuilder = new StringBuilder();
        final Formatter mFormatter = new Formatter(mFormatBuilder, Locale.US);
        return UiUtils.getStringForTime(mFormatBuilder, mFormatter, time);
    }

    public VideoDetailControl(Context context) {
        this(context,null);
    }

    public VideoDetailControl(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,  0);
    }

    public VideoDetailControl(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = VideoDetailControlBinding.inflate(inflater, this, true);
        binding.seekBar.setOnSeekBarChangeListener(this);

        // Field initialisers run before this body, so updateRunnable is already set here; removing
        // it first keeps a single copy queued.
        removeCallbacks(updateRunnable);
        this.post(updateRunnable);
    }

    /**
     * tracking is true while the user drags the bar; duration and lastPosition keep the last
     * values read, so the next pass can tell what changed.
     */
    public boolean tracking;
    public BasePlayerView videoView;
    public long duration;
    public long lastPosition;

    public final void updateProgress() {
        if (videoView == null) {
            return;
        }
        long duration = videoView.getDuration();
        long position = videoView.getCurrentPosition();
        long bufferPosition = videoView.getBufferedPosition();

        final boolean positionChanged = position != lastPosition;
        final boolean durationChanged = duration != this.duration;

        this.duration = duration;
        this.lastPosition = position;

        if (durationChanged) {
            binding.duration.setText(formatTime(duration < 0 ? 0 : duration));
            binding.totalDuration.setText(" / " + formatTime(duration < 0 ? 0 : duration));
        }

        final int percent;
        if (duration == 0) {
            percent = 0;
        } else {
            // Buffered share in whole percent: 30 000 ms buffered of 60 000 ms gives 50 and a
            // secondary progress of 500. At 95 or more the buffer bar is drawn full.
            percent = (int) (bufferPosition * 100 / duration);
        }
        // Skipped during a drag so the thumb is not pulled back to the playing point. Example:
        // position 30 000 of 120 000 ms with a max of 1000 gives progress 250.
        if (positionChanged && !tracking) {
            binding.seekBar.setProgress(duration == 0 ? 0 : (int) (binding.seekBar.getMax() * position / duration));
            if (percent >= 95) {
                binding.seekBar.setSecondaryProgress(binding.seekBar.getMax());
            } else {
                binding.seekBar.setSecondaryProgress(percent * 10);
            }
            binding.duration.setText("" + formatTime(position));
            binding.totalDuration.setText(" / " + "" + formatTime(duration));
        }
        // Previous is off for the first 15 s and next for the last 15 s. With 600 000 ms, next
        // turns off after 585 000 ms; with duration 0, any position above zero turns it off.
        if (lastPosition < 15 * 1000L) {
            binding.pre.setEnabled(false);
            binding.pre.setAlpha(.5f);
        } else {
            binding.pre.setEnabled(true);
            binding.pre.setAlpha(1.f);
        }
        if (lastPosition > duration - 15 * 1000L) {
            binding.next.setEnabled(false);
            binding.next.setAlpha(.5f);
        } else {
            binding.next.setEnabled(true);
            binding.next.setAlpha(1.f);
        }

        removeCallbacks(updateRunnable);

        if (videoView.isPlaying()) {
            // Refresh at the next full second of playback, between 200 ms and 1 s
            long delay;
            // Example: position 12 340 ms at speed 1 gives 660 ms and at speed 2 gives 330 ms. 12
            // 990 ms gives 10, raised to 200, and speed 0.5 at 12 340 gives 1 320, capped at 1
            // 000.
            delay = (long) ((1000 - (position % 1000)) / videoView.getSpeed());
            this.postDelayed(updateRunnable,  Math.max(200, Math.min(delay, 1000)));
        } else {
            this.postDelayed(updateRunnable, 1000);
        }
    }

    public final ActionRunnable updateRunnable = new ActionRunnable(this, 28);

    public ImageView getBtnPlay() {
        return binding.playCenterBtn;
    }

    public ImageView getBtnNext() {
        return binding.next;
    }

    public ImageView getBtnPre() {
        return binding.pre;
    }

    public SeekBar getSeekBar(){
        return binding.seekBar;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(updateRunnable);
        this.post(updateRunnable);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Stops the refresh chain while the view is out of its window.
        removeCallbacks(updateRunnable);
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // setProgress calls from updateProgress also land here; only user drags change the labels.
        // Example: 120 000 ms with progress 250 of 1000 shows 30 000 ms.
        if (!fromUser) {
            return;
        }
        long duination = videoView.getDuration();
        long newposition = (duination * progress) / seekBar.getMax();
        binding.duration.setText("" + formatTime(newposition));
        binding.totalDuration.setText(" / " + "" + formatTime(duination));
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        tracking = true;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        long duination = videoView.getDuration();
        long newposition = (duination * seekBar.getProgress()) / seekBar.getMax();
        // tracking is cleared before updateProgress, so that pass may move the bar again. The seek
        // is reported before it is issued.
        tracking = false;
        PlaybackReporter.getInstance().reportSeeking();
        videoView.seekTo(newposition);

        updateProgress();
    }
    /**
     * Binds a new player, resets both labels to zero and restarts the chain; with null,
     * updateProgress returns before scheduling again.
     */
    @SuppressLint("SetTextI18n")
    public void setVideoView(BasePlayerView videoView) {
        this.videoView = videoView;
        binding.duration.setText("" + formatTime(0));
        binding.totalDuration.setText(" / " + "" + formatTime(0));
        removeCallbacks(updateRunnable);
        this.post(updateRunnable);
    }
    
    /**
     * Sets the view to 80 by 80 pixels with 15 pixels of padding on every side; the view must
     * already have layout params.
     */
    private void setWidthHeight(View view){
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = 80;
        layoutParams.height = 80;
        view.setPadding(15, 15, 15, 15);
        view.setLayoutParams(layoutParams);
    }
}
