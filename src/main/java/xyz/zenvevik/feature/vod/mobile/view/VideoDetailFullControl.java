/*
 * Full-screen playback controls with the same polling and seeking scheme as the inline control,
 * plus many more views. Time appears in one label reading "position / duration", built with
 * UiUtils.stringToTime. progressTask stays pending while attached: updateProgress reposts it after
 * every pass, each start point first removes a pending copy, and detaching removes it. A drag
 * freezes bar updates until release, then the player seeks and the controls refresh. The other
 * views are only handed out by getters or given text by setters.
 */
package xyz.zenvevik.feature.vod.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import databinding.VideoDetailFullControlBinding;

import tv.danmaku.ijk.media.player.ui.BasePlayerView;

import xyz.zenvevik.core.api.PlaybackReporter;
import xyz.zenvevik.core.player.ViewActionRunnable;
import xyz.dortavo.view.UiUtils;

public class VideoDetailFullControl extends FrameLayout implements SeekBar.OnSeekBarChangeListener {
    public static final int DEFAULT_MODE = 0;
    public boolean seeking;
    /**
     * lastDuration also supplies the duration in the drag preview label, so that label shows the
     * value from the last pass.
     */
    public long lastPosition, lastDuration;
    public BasePlayerView videoView;
    public final VideoDetailFullControlBinding binding;
    public final ViewActionRunnable progressTask;

    public VideoDetailFullControl(Context context) {
        this(context, null);
    }

    public VideoDetailFullControl(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoDetailFullControl(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = VideoDetailFullControlBinding.inflate(LayoutInflater.from(context), this, true);
        progressTask = new ViewActionRunnable(this, 29);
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
        if (isDurationChanged) {
            // Until a position change rewrites it, the label holds only the duration, clamped to 0
            // when negative.
            binding.playTime.setText(UiUtils.stringToTime(duration < 0 ? 0 : duration));
        }
        // Buffered 57000 of 60000 ms gives 95, which fills the secondary progress to the max;
        // 30000 gives 50, drawn as 500.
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

            // One label carries both times, so a change in either one rewrites the whole text.
            binding.playTime.setText(String.format("%s / %s", UiUtils.stringToTime(position), UiUtils.stringToTime(duration)));
        }

        // Rewind is off in the first 15 seconds and forward in the last 15. Duration 0 keeps
        // forward off for any position.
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
            // The wait lands on the next whole media second, scaled by speed: position 4500 at
            // speed 1.5 gives 500 / 1.5 = 333 ms, always clamped to 200-1000 ms. A paused player
            // is checked every 1000 ms.
            postDelayed(progressTask, Math.max(200, Math.min((long) ((1000 - (position % 1000)) / videoView.getSpeed()), 1000)));
        } else {
            postDelayed(progressTask, 1000);
        }
    }

    /**
     * The getters below return views of the inflated layout unchanged. This class itself drives
     * only the seek bar, the time label and the rewind and forward buttons.
     */
    public ImageView getBtnAirplay() {
        return binding.airplay;
    }

    public ImageView getBtnBack() {
        return binding.back;
    }

    public ImageView getLock() {
        return binding.lock;
    }

    public ImageView getBtnFeed() {
        return binding.feed;
    }

    public ImageView getBtnNext() {
        return binding.exoFfwd;
    }

    public ImageView getBtnPip() {
        return binding.pip;
    }

    public ImageView getBtnPlay() {
        return binding.exoPlayPause;
    }

    public ImageView getBtnPre() {
        return binding.exoRew;
    }

    public ImageView getSetting() {
        return binding.setting;
    }

    public SeekBar getSeekBar() {
        return binding.speekBar;
    }

    public TextView getQualityText() {
        return binding.qualityText;
    }

    public LinearLayout getBtnQuality() {
        return binding.btnQuality;
    }

    public LinearLayout getEpisode() {
        return binding.episode;
    }

    public LinearLayout getNext(){
        return binding.next;
    }

    public TextView getSpeedText() {
        return binding.speedText;
    }

    public LinearLayout getSpeed() {
        return binding.speed;
    }

    /**
     * Returns the text view bound as progress, not the seek bar.
     */
    public TextView getSubtitleProgressView() {
        return binding.progress;
    }

    public LinearLayout getSubtitle() {
        return binding.ll_subtitle;
    }

    public TextView getTitle() {
        return binding.title;
    }

    public LinearLayout getVideoRatio() {
        return binding.videoRatio;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        seeking = true;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!fromUser) {
            return;
        }
        // The target uses the player's current duration, while the label's duration comes from
        // lastDuration. Example with a max of 1000: progress 500 on 60000 ms previews 30000 ms.
        long newPosition = (long) videoView.getDuration() * progress / seekBar.getMax();
        binding.playTime.setText(String.format("%s / %s", UiUtils.stringToTime(newPosition), UiUtils.stringToTime(lastDuration)));
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        long duration = videoView.getDuration();
        // Example with a max of 1000: progress 100 on a 90000 ms video seeks to 9000 ms.
        long newPosition = duration * seekBar.getProgress() / seekBar.getMax();
        seeking = false;
        PlaybackReporter.getInstance().reportSeeking();
        videoView.seekTo(newPosition);
        // Runs a pass at once, which also restarts the polling chain from the new position.
        updateProgress();
    }

    public void setVideoView(BasePlayerView videoView) {
        this.videoView = videoView;
        // Resets the label to zero for both times and restarts polling against the new player.
        binding.playTime.setText(String.format("%s / %s", UiUtils.stringToTime(0), UiUtils.stringToTime(0)));
        removeCallbacks(progressTask);
        post(progressTask);
    }

    /**
     * These setters only set label texts; nothing in this class reads them back.
     */
    public void setRatioText(String text) {
        binding.videoRatioText.setText(text);
    }

    public void setSpeedText(String text) {
        binding.speedText.setText(text);
    }

    public void setSubtitleText(String text) {
        binding.subtitleText.setText(text);
    }

    public void setNextText(String text) {
        binding.nextText.setText(text);
    }

    public void setEpisodeText(String text) {
        binding.episodeText.setText(text);
    }
}
